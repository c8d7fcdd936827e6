/*
 * Declares the views of the spinner-dialog row (icon, label, current value, error text and a
 * divider line) and a bindable SPSelectListDialogViewModel that drives them. Callers get an
 * instance through the inflate or bind factories for the sp_content_spinner_dialog layout, then
 * hand it a view model with setViewModel. The subclass then reads that model's data and writes it
 * into the views. getViewModel returns whatever model was last stored, or null before one is set.
 */
package br.com.caldavex.android.socialpartner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.caldavex.android.socialpartner.R;
import br.com.caldavex.android.socialpartner.custom.view.spinner.SPSpinnerDialog;

public abstract class SpContentSpinnerDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvError;

  @NonNull
  public final AppCompatTextView tvLabel;

  @NonNull
  public final AppCompatTextView tvValue;

  @NonNull
  public final View viewLine;

  @Bindable
  protected SPSpinnerDialog.SPSelectListDialogViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observed fields to track; the subclass passes
   * 5, one for each LiveData it watches on the view model.
   */
  protected SpContentSpinnerDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivIcon, AppCompatTextView tvError, AppCompatTextView tvLabel,
      AppCompatTextView tvValue, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvError = tvError;
    this.tvLabel = tvLabel;
    this.tvValue = tvValue;
    this.viewLine = viewLine;
  }

  /**
   * The implementation in this package stores the model, marks it dirty and requests a rebind, so
   * the views update on the next binding pass, not during this call.
   */
  public abstract void setViewModel(@Nullable SPSpinnerDialog.SPSelectListDialogViewModel viewModel);

  @Nullable
  public SPSpinnerDialog.SPSelectListDialogViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SpContentSpinnerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static SpContentSpinnerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; false uses root only for layout parameters.
    return ViewDataBinding.<SpContentSpinnerDialogBinding>inflateInternal(inflater, R.layout.sp_content_spinner_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static SpContentSpinnerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static SpContentSpinnerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SpContentSpinnerDialogBinding>inflateInternal(inflater, R.layout.sp_content_spinner_dialog, null, false, component);
  }

  public static SpContentSpinnerDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static SpContentSpinnerDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (SpContentSpinnerDialogBinding)bind(component, view, R.layout.sp_content_spinner_dialog);
  }
}
