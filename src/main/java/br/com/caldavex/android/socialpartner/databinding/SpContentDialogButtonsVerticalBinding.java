/*
 * Gives typed access to the negative and positive buttons of the vertical dialog button row, and
 * creates bindings for the sp_content_dialog_buttons_vertical layout. The overloads that take no
 * component supply DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads.
 * Those pass the layout id to ViewDataBinding, either to inflate a new tree or to wrap an existing
 * one. It exposes the same two fields as the horizontal row, so code that only touches
 * negativeButton and positiveButton reads the same for both layouts.
 */
package br.com.caldavex.android.socialpartner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.caldavex.android.socialpartner.R;

public abstract class SpContentDialogButtonsVerticalBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton negativeButton;

  @NonNull
  public final AppCompatButton positiveButton;

  /**
   * The subclass decides which found view becomes which field; this constructor only stores them.
   */
  protected SpContentDialogButtonsVerticalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton negativeButton, AppCompatButton positiveButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
  }

  @NonNull
  public static SpContentDialogButtonsVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static SpContentDialogButtonsVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot works as it does in LayoutInflater: true adds the tree to root, and false only
    // borrows root's layout parameters.
    return ViewDataBinding.<SpContentDialogButtonsVerticalBinding>inflateInternal(inflater, R.layout.sp_content_dialog_buttons_vertical, root, attachToRoot, component);
  }

  @NonNull
  public static SpContentDialogButtonsVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static SpContentDialogButtonsVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false gives a detached tree with no parent layout parameters.
    return ViewDataBinding.<SpContentDialogButtonsVerticalBinding>inflateInternal(inflater, R.layout.sp_content_dialog_buttons_vertical, null, false, component);
  }

  public static SpContentDialogButtonsVerticalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static SpContentDialogButtonsVerticalBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SpContentDialogButtonsVerticalBinding)bind(component, view, R.layout.sp_content_dialog_buttons_vertical);
  }
}
