/*
 * Declares the public view fields of the create-account form and the static factories that produce
 * them. ActivityCreateAccountBindingImpl finds the views and passes them up through the protected
 * constructor. The inflate overloads end in ViewDataBinding.inflateInternal with
 * R.layout.activity_create_account, and bind goes through ViewDataBinding.bind. The forms without
 * a component fill in DataBindingUtil.getDefaultComponent().
 */
package br.com.caldavex.android.socialdelivery.sample.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import br.com.caldavex.android.socialdelivery.sample.R;
import br.com.caldavex.android.socialpartner.custom.SPLoadingView;
import br.com.caldavex.android.socialpartner.databinding.SpContentToolbarBinding;

/**
 * Typed handle to the views of R.layout.activity_create_account: the form's seven fields with their
 * layouts, the confirm button, the scroll view, the loading view and the included toolbar.
 */
public abstract class ActivityCreateAccountBinding extends ViewDataBinding {
  /**
   * Each field is set once in the constructor. In each pair, the layout shows the hint and error
   * state, and the edit text inside it holds the input.
   */
  @NonNull
  public final TextInputLayout birthdateLayout;

  @NonNull
  public final TextInputEditText birthdateText;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextInputLayout confirmPasswordLayout;

  @NonNull
  public final TextInputEditText confirmPasswordText;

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
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextInputEditText passwordText;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final TextInputEditText phoneText;

  @NonNull
  public final ScrollView scrollView;

  /**
   * This is a nested binding rather than a view, so the toolbar's views are reached through its
   * own fields.
   */
  @NonNull
  public final SpContentToolbarBinding toolbar;

  /**
   * Views arrive in alphabetical order of field name, not layout order. _localFieldCount is the
   * number of observed fields, which the subclass gives as 1 for the toolbar.
   */
  protected ActivityCreateAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputLayout birthdateLayout, TextInputEditText birthdateText, Button confirmButton, TextInputLayout confirmPasswordLayout, TextInputEditText confirmPasswordText, TextInputLayout emailLayout, TextInputEditText emailText, TextInputLayout federalIdLayout, TextInputEditText federalIdText, TextInputLayout fullnameLayout, TextInputEditText fullnameText, SPLoadingView loading, TextInputLayout passwordLayout, TextInputEditText passwordText, TextInputLayout phoneLayout, TextInputEditText phoneText, ScrollView scrollView, SpContentToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.birthdateLayout = birthdateLayout;
    this.birthdateText = birthdateText;
    this.confirmButton = confirmButton;
    this.confirmPasswordLayout = confirmPasswordLayout;
    this.confirmPasswordText = confirmPasswordText;
    this.emailLayout = emailLayout;
    this.emailText = emailText;
    this.federalIdLayout = federalIdLayout;
    this.federalIdText = federalIdText;
    this.fullnameLayout = fullnameLayout;
    this.fullnameText = fullnameText;
    this.loading = loading;
    this.passwordLayout = passwordLayout;
    this.passwordText = passwordText;
    this.phoneLayout = phoneLayout;
    this.phoneText = phoneText;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  /**
   * A non-null root supplies the form's layout params; attachToRoot true also adds the form to it.
   */
  @NonNull
  public static ActivityCreateAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCreateAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCreateAccountBinding>inflateInternal(inflater, R.layout.activity_create_account, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout params from the XML root are not applied until the view
   * is added to a container.
   */
  @NonNull
  public static ActivityCreateAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCreateAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityCreateAccountBinding>inflateInternal(inflater, R.layout.activity_create_account, null, false, component);
  }

  /**
   * Attaches to a view already inflated from activity_create_account. Its root must carry the
   * layout tag, or DataBinderMapperImpl throws.
   */
  @NonNull
  public static ActivityCreateAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCreateAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because DataBinderMapperImpl returns ActivityCreateAccountBindingImpl for
    // this layout.
    return (ActivityCreateAccountBinding)bind(component, view, R.layout.activity_create_account);
  }
}
