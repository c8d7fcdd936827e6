/*
 * Gives typed access to the views and handler variable of the forgot-password email step. Static
 * factories inflate or bind R.layout.sp_fragment_forgot_password_confirm_email through
 * ViewDataBinding and return the implementing subclass. The subclass constructor assigns the view
 * fields once. The handler arrives later through setHandler and is read back with getHandler.
 */
package br.com.caldavex.android.socialpartner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.caldavex.android.socialpartner.R;
import br.com.caldavex.android.socialpartner.auth.forgot.ForgotPasswordConfirmEmailFragment;

/**
 * Binding for sp_fragment_forgot_password_confirm_email: title, explanation and the continue button, which calls the handler.
 */
public abstract class SpFragmentForgotPasswordConfirmEmailBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned only in the constructor from the looked-up views.
   */
  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final ScrollView scrollViewRoot;

  @NonNull
  public final LinearLayout spContentContainer;

  @NonNull
  public final AppCompatTextView spMessage;

  @NonNull
  public final AppCompatTextView spTitle;

  @Bindable
  protected ForgotPasswordConfirmEmailFragment.ForgotPasswordConfirmEmailHandler mHandler;

  /**
   * Receives views already taken from the inflated hierarchy. The subclass passes 0 for
   * _localFieldCount because it observes no fields.
   */
  protected SpFragmentForgotPasswordConfirmEmailBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton button, ScrollView scrollViewRoot, LinearLayout spContentContainer, AppCompatTextView spMessage, AppCompatTextView spTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.scrollViewRoot = scrollViewRoot;
    this.spContentContainer = spContentContainer;
    this.spMessage = spMessage;
    this.spTitle = spTitle;
  }

  /**
   * The implementation stores the handler, sets a dirty bit and requests a rebind.
   */
  public abstract void setHandler(@Nullable ForgotPasswordConfirmEmailFragment.ForgotPasswordConfirmEmailHandler handler);

  /**
   * Returns the last value set, which is null before any setHandler.
   */
  @Nullable
  public ForgotPasswordConfirmEmailFragment.ForgotPasswordConfirmEmailHandler getHandler() {
    return mHandler;
  }

  /**
   * Uses the default component. With attachToRoot false, the parent only supplies layout params.
   */
  @NonNull
  public static SpFragmentForgotPasswordConfirmEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload with an explicit component. inflateInternal inflates the layout and
   * returns its binding.
   */
  @NonNull
  @Deprecated
  public static SpFragmentForgotPasswordConfirmEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SpFragmentForgotPasswordConfirmEmailBinding>inflateInternal(inflater, R.layout.sp_fragment_forgot_password_confirm_email, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root gets no parent layout params.
   */
  @NonNull
  public static SpFragmentForgotPasswordConfirmEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpFragmentForgotPasswordConfirmEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SpFragmentForgotPasswordConfirmEmailBinding>inflateInternal(inflater, R.layout.sp_fragment_forgot_password_confirm_email, null, false, component);
  }

  /**
   * Wraps a view that is already inflated rather than inflating one. The cast holds only for a
   * view of this layout.
   */
  @NonNull
  public static SpFragmentForgotPasswordConfirmEmailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpFragmentForgotPasswordConfirmEmailBinding bind(@NonNull View view, @Nullable Object component) {
    return (SpFragmentForgotPasswordConfirmEmailBinding)bind(component, view, R.layout.sp_fragment_forgot_password_confirm_email);
  }
}
