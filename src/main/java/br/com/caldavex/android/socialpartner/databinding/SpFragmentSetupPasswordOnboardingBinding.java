/*
 * Declares the two step containers of the password-setup onboarding layout as public fields.
 * Static factories either inflate sp_fragment_setup_password_onboarding or bind an already
 * inflated view of it, and each casts the result to this type.
 */
package br.com.caldavex.android.socialpartner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.caldavex.android.socialpartner.R;

public abstract class SpFragmentSetupPasswordOnboardingBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout containerStepOne;

  @NonNull
  public final RelativeLayout containerStepTwo;

  /**
   * The concrete binding calls this with the two containers it located, and _localFieldCount is
   * passed straight to ViewDataBinding.
   */
  protected SpFragmentSetupPasswordOnboardingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout containerStepOne, RelativeLayout containerStepTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerStepOne = containerStepOne;
    this.containerStepTwo = containerStepTwo;
  }

  /**
   * Uses the default binding component. When root is non-null it supplies layout parameters, and
   * attachToRoot decides whether the new view is also added to it.
   */
  @NonNull
  public static SpFragmentSetupPasswordOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  @SuppressWarnings("unchecked")
  public static SpFragmentSetupPasswordOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SpFragmentSetupPasswordOnboardingBinding)inflateInternal(inflater, R.layout.sp_fragment_setup_password_onboarding, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to a container itself.
   */
  @NonNull
  public static SpFragmentSetupPasswordOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  @SuppressWarnings("unchecked")
  public static SpFragmentSetupPasswordOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (SpFragmentSetupPasswordOnboardingBinding)inflateInternal(inflater, R.layout.sp_fragment_setup_password_onboarding, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout instead of inflating a new one, using the
   * default component.
   */
  @NonNull
  public static SpFragmentSetupPasswordOnboardingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  @SuppressWarnings("unchecked")
  public static SpFragmentSetupPasswordOnboardingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SpFragmentSetupPasswordOnboardingBinding)bind(component, view, R.layout.sp_fragment_setup_password_onboarding);
  }
}
