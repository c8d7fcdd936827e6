/*
 * Abstract binding for the help layout. It holds the form container, send button, title, subtitle
 * and included toolbar binding as public final fields, plus a HelpViewModel slot that subclasses
 * fill through setViewModel. The static inflate and bind factories all resolve to the
 * sd_activity_help layout. The overloads without a component use the default component from
 * DataBindingUtil.
 */
package br.com.caldavex.android.socialdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.caldavex.android.socialdelivery.R;
import br.com.caldavex.android.socialdelivery.menu.profile.help.HelpViewModel;
import br.com.caldavex.android.socialpartner.databinding.SpContentToolbarBinding;

public abstract class SdActivityHelpBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layoutForm;

  @NonNull
  public final AppCompatButton sendButton;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final SpContentToolbarBinding toolbar;

  @Bindable
  protected HelpViewModel mViewModel;

  /**
   * Implementations pass views already taken from the mapped layout; each field is assigned once
   * here and never reassigned.
   */
  protected SdActivityHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layoutForm, AppCompatButton sendButton, AppCompatTextView subtitle,
      AppCompatTextView title, SpContentToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutForm = layoutForm;
    this.sendButton = sendButton;
    this.subtitle = subtitle;
    this.title = title;
    this.toolbar = toolbar;
  }

  /**
   * Implementations are expected to store the view model and request a rebind; getViewModel only
   * returns the stored field.
   */
  public abstract void setViewModel(@Nullable HelpViewModel viewModel);

  @Nullable
  public HelpViewModel getViewModel() {
    return mViewModel;
  }

  public static SdActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the view is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SdActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates sd_activity_help and returns its binding typed as this class.
    return ViewDataBinding.<SdActivityHelpBinding>inflateInternal(inflater, R.layout.sd_activity_help, root, attachToRoot, component);
  }

  @NonNull
  public static SdActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SdActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached view without parent layout
    // parameters.
    return ViewDataBinding.<SdActivityHelpBinding>inflateInternal(inflater, R.layout.sd_activity_help, null, false, component);
  }

  public static SdActivityHelpBinding bind(@NonNull View view) {
    // For a view that already exists, such as one set as an activity's content, without inflating
    // again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SdActivityHelpBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from sd_activity_help.
    return (SdActivityHelpBinding)bind(component, view, R.layout.sd_activity_help);
  }
}
