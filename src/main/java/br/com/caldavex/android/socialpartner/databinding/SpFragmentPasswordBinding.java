/*
 * Exposes the views of the sp_fragment_password layout as typed final fields and holds the
 * PasswordFragment.PasswordHandler variable that the layout binds to. Instances come from the
 * static inflate and bind methods, which all reach ViewDataBinding.inflateInternal or bind with
 * R.layout.sp_fragment_password. A concrete subclass such as SpFragmentPasswordBindingImpl
 * resolves the views, passes them to the constructor and implements setHandler. getHandler returns
 * whatever was last stored, or null before any handler is set.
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
import br.com.caldavex.android.socialpartner.auth.password.PasswordFragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class SpFragmentPasswordBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final TextInputLayout inputLayoutPassword;

  @NonNull
  public final TextInputLayout inputLayoutPasswordConfirm;

  @NonNull
  public final TextInputEditText inputPassword;

  @NonNull
  public final TextInputEditText inputPasswordConfirm;

  @NonNull
  public final ScrollView scrollViewRoot;

  @NonNull
  public final LinearLayout spContentContainer;

  @NonNull
  public final AppCompatTextView spMessage;

  @NonNull
  public final AppCompatTextView spTitle;

  @Bindable
  protected PasswordFragment.PasswordHandler mHandler;

  /**
   * Forwards the binding component, root and local field count to ViewDataBinding, then stores
   * each view. The fields are final, so the views are fixed for the life of the binding and must
   * be resolved by the subclass before this call.
   */
  protected SpFragmentPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton button, TextInputLayout inputLayoutPassword,
      TextInputLayout inputLayoutPasswordConfirm, TextInputEditText inputPassword,
      TextInputEditText inputPasswordConfirm, ScrollView scrollViewRoot,
      LinearLayout spContentContainer, AppCompatTextView spMessage, AppCompatTextView spTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.inputLayoutPassword = inputLayoutPassword;
    this.inputLayoutPasswordConfirm = inputLayoutPasswordConfirm;
    this.inputPassword = inputPassword;
    this.inputPasswordConfirm = inputPasswordConfirm;
    this.scrollViewRoot = scrollViewRoot;
    this.spContentContainer = spContentContainer;
    this.spMessage = spMessage;
    this.spTitle = spTitle;
  }

  /**
   * Implementations store the handler in mHandler and schedule a rebind; the shown subclass also
   * notifies BR.handler listeners.
   */
  public abstract void setHandler(@Nullable PasswordFragment.PasswordHandler handler);

  @Nullable
  public PasswordFragment.PasswordHandler getHandler() {
    return mHandler;
  }

  @NonNull
  public static SpFragmentPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component. With attachToRoot false, root only supplies
    // layout parameters and the caller must add the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpFragmentPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and builds the binding in one step; a null root is accepted.
    return ViewDataBinding.<SpFragmentPasswordBinding>inflateInternal(inflater, R.layout.sp_fragment_password, root, attachToRoot, component);
  }

  @NonNull
  public static SpFragmentPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, so the inflated view has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpFragmentPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SpFragmentPasswordBinding>inflateInternal(inflater, R.layout.sp_fragment_password, null, false, component);
  }

  public static SpFragmentPasswordBinding bind(@NonNull View view) {
    // Wraps an already inflated view instead of inflating a new one. The view must come from
    // sp_fragment_password, because the result is cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SpFragmentPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    return (SpFragmentPasswordBinding)bind(component, view, R.layout.sp_fragment_password);
  }
}
