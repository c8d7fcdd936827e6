/*
 * Declares the fields for the setup password onboarding layout: a view pager, two step radio
 * buttons, a close icon and a continue button. It also declares the handler variable whose
 * callbacks the subclass invokes. The static factories inflate
 * R.layout.sp_activity_setup_password_onboarding or attach to an already inflated view. The
 * protected constructor is how a subclass supplies the five views.
 */
package br.com.caldavex.android.socialpartner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.caldavex.android.socialpartner.R;
import br.com.caldavex.android.socialpartner.auth.password.setup.onboarding.SetupPasswordOnboardingActivity;
import br.com.caldavex.android.socialpartner.custom.view.viewpager.SPOnlySwipeViewPager;

/**
 * Binding for sp_activity_setup_password_onboarding: pager, step radios, close and continue buttons; the buttons call the handler.
 */
public abstract class SpActivitySetupPasswordOnboardingBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton buttonContinue;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatRadioButton radioStepOne;

  @NonNull
  public final AppCompatRadioButton radioStepTwo;

  /**
   * Declared as SPOnlySwipeViewPager, so callers reach that type's own methods without a cast.
   */
  @NonNull
  public final SPOnlySwipeViewPager viewPager;

  /**
   * Null until setHandler is called; while it is null, taps on the close and continue buttons are
   * ignored.
   */
  @Bindable
  protected SetupPasswordOnboardingActivity.SetupPasswordOnboardingHandler mHandler;

  /**
   * Parameters arrive in alphabetical field order, not slot order; the subclass maps slot 2 to
   * buttonContinue and slot 1 to closeButton.
   */
  protected SpActivitySetupPasswordOnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton buttonContinue, AppCompatImageView closeButton, AppCompatRadioButton radioStepOne, AppCompatRadioButton radioStepTwo, SPOnlySwipeViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContinue = buttonContinue;
    this.closeButton = closeButton;
    this.radioStepOne = radioStepOne;
    this.radioStepTwo = radioStepTwo;
    this.viewPager = viewPager;
  }

  /**
   * Implementations store the handler and schedule a rebind; the handler is read again on each
   * click.
   */
  public abstract void setHandler(@Nullable SetupPasswordOnboardingActivity.SetupPasswordOnboardingHandler handler);

  @Nullable
  public SetupPasswordOnboardingActivity.SetupPasswordOnboardingHandler getHandler() {
    return mHandler;
  }

  @NonNull
  public static SpActivitySetupPasswordOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated root is added to root immediately or whether root
    // only lends layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpActivitySetupPasswordOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SpActivitySetupPasswordOnboardingBinding>inflateInternal(inflater, R.layout.sp_activity_setup_password_onboarding, root, attachToRoot, component);
  }

  @NonNull
  public static SpActivitySetupPasswordOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpActivitySetupPasswordOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and no attach, so the caller must add the returned root view to a
    // hierarchy itself.
    return ViewDataBinding.<SpActivitySetupPasswordOnboardingBinding>inflateInternal(inflater, R.layout.sp_activity_setup_password_onboarding, null, false, component);
  }

  @NonNull
  public static SpActivitySetupPasswordOnboardingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpActivitySetupPasswordOnboardingBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the layout id to find the binding class for a view already inflated from that layout.
    return (SpActivitySetupPasswordOnboardingBinding)bind(component, view, R.layout.sp_activity_setup_password_onboarding);
  }
}
