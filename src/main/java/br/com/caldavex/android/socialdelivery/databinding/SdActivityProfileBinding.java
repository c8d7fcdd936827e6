/*
 * Declares the typed view references for the profile form layout and the static entry points that
 * create them. The inflate overloads build a new view tree from sd_activity_profile, and bind
 * attaches to a tree that already exists. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones that take an Object. The concrete
 * subclass fills the final fields once through the protected constructor, so each field keeps one
 * view for the life of the binding.
 */
package br.com.caldavex.android.socialdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.caldavex.android.socialdelivery.R;
import br.com.caldavex.android.socialpartner.custom.SPLoadingView;
import br.com.caldavex.android.socialpartner.databinding.SpContentToolbarBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the views of sd_activity_profile: the toolbar and the profile form fields with their layouts.
 */
public abstract class SdActivityProfileBinding extends ViewDataBinding {
  /**
   * Each form entry is exposed twice. The TextInputLayout carries the hint and error display, and
   * its inner TextInputEditText holds what the user types.
   */
  @NonNull
  public final TextInputLayout birthdateLayout;

  @NonNull
  public final TextInputEditText birthdateText;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputEditText emailText;

  @NonNull
  public final TextInputLayout federalIdLayout;

  @NonNull
  public final TextInputEditText federalIdText;

  @NonNull
  public final TextInputLayout fullnameLayout;

  @NonNull
  public final TextInputEditText fullnameText;

  @NonNull
  public final SPLoadingView loading;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final TextInputEditText phoneText;

  /**
   * toolbar is the binding of the included layout, not a View, so its views are reached through
   * that binding's own fields.
   */
  @NonNull
  public final SpContentToolbarBinding toolbar;

  /**
   * The parameters follow the alphabetical order of the fields, not the layout order. The subclass
   * casts each slot to the type given here, so adding or reordering a view means changing both
   * classes.
   */
  protected SdActivityProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, TextInputLayout birthdateLayout, TextInputEditText birthdateText, AppCompatButton confirmButton, TextInputLayout emailLayout, TextInputEditText emailText, TextInputLayout federalIdLayout, TextInputEditText federalIdText, TextInputLayout fullnameLayout, TextInputEditText fullnameText, SPLoadingView loading, TextInputLayout phoneLayout, TextInputEditText phoneText, SpContentToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.birthdateLayout = birthdateLayout;
    this.birthdateText = birthdateText;
    this.confirmButton = confirmButton;
    this.emailLayout = emailLayout;
    this.emailText = emailText;
    this.federalIdLayout = federalIdLayout;
    this.federalIdText = federalIdText;
    this.fullnameLayout = fullnameLayout;
    this.fullnameText = fullnameText;
    this.loading = loading;
    this.phoneLayout = phoneLayout;
    this.phoneText = phoneText;
    this.toolbar = toolbar;
  }

  @NonNull
  public static SdActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component. When attachToRoot is true the new
    // tree is added to root, and when it is false root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SdActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout with this layout id and returns its binding as this
    // type.
    return ViewDataBinding.<SdActivityProfileBinding>inflateInternal(inflater, R.layout.sd_activity_profile, root, attachToRoot, component);
  }

  @NonNull
  public static SdActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so no layout parameters from a parent are
    // applied to the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SdActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SdActivityProfileBinding>inflateInternal(inflater, R.layout.sd_activity_profile, null, false, component);
  }

  public static SdActivityProfileBinding bind(@NonNull View view) {
    // view should be the root of a tree inflated from sd_activity_profile, since the lookup is
    // made with that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SdActivityProfileBinding bind(@NonNull View view, @Nullable Object component) {
    return (SdActivityProfileBinding)bind(component, view, R.layout.sd_activity_profile);
  }
}
