/*
 * Declares typed references to the views of one layout and its handler variable, plus static
 * factories that inflate or bind that layout and return the implementing binding. The factories
 * pass R.layout.sp_fragment_confirmation_code to ViewDataBinding, which builds the concrete class.
 * That class's constructor fills the view fields once. The handler is set afterwards through
 * setHandler and read back with getHandler.
 */
package br.com.caldavex.android.socialpartner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.caldavex.android.socialpartner.R;
import br.com.caldavex.android.socialpartner.auth.confirm.ConfirmationCodeFragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for sp_fragment_confirmation_code: code input, the message and methods texts, the countdown and the resend link, which calls the handler.
 */
public abstract class SpFragmentConfirmationCodeBinding extends ViewDataBinding {
  /**
   * Like every view field here, it is final and set once by the constructor, so the binding stays
   * tied to the one hierarchy it was made for.
   */
  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final TextInputEditText inputCode;

  @NonNull
  public final TextInputLayout inputLayoutCode;

  @NonNull
  public final AppCompatTextView message;

  @NonNull
  public final AppCompatTextView resendText;

  @NonNull
  public final ScrollView scrollViewRoot;

  @NonNull
  public final LinearLayout spContentContainer;

  @NonNull
  public final AppCompatTextView spTitle;

  @NonNull
  public final AppCompatTextView validationMethods;

  @Bindable
  protected ConfirmationCodeFragment.ConfirmationCodeHandler mHandler;

  /**
   * The implementing class calls this with views it has already looked up from the inflated
   * hierarchy. _localFieldCount is the number of observable fields it tracks, which the subclass
   * passes as 0.
   */
  protected SpFragmentConfirmationCodeBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView countText, TextInputEditText inputCode, TextInputLayout inputLayoutCode, AppCompatTextView message, AppCompatTextView resendText, ScrollView scrollViewRoot, LinearLayout spContentContainer, AppCompatTextView spTitle, AppCompatTextView validationMethods) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countText = countText;
    this.inputCode = inputCode;
    this.inputLayoutCode = inputLayoutCode;
    this.message = message;
    this.resendText = resendText;
    this.scrollViewRoot = scrollViewRoot;
    this.spContentContainer = spContentContainer;
    this.spTitle = spTitle;
    this.validationMethods = validationMethods;
  }

  /**
   * The subclass stores the handler, marks it dirty and schedules a rebind.
   */
  public abstract void setHandler(@Nullable ConfirmationCodeFragment.ConfirmationCodeHandler handler);

  /**
   * Returns the value last passed to setHandler, which may be null.
   */
  @Nullable
  public ConfirmationCodeFragment.ConfirmationCodeHandler getHandler() {
    return mHandler;
  }

  /**
   * Uses the default DataBindingComponent. With attachToRoot false, LayoutInflater uses root only
   * for the new view's layout params.
   */
  @NonNull
  public static SpFragmentConfirmationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component. inflateInternal inflates this layout and returns the binding
   * created for it.
   */
  @NonNull
  @Deprecated
  public static SpFragmentConfirmationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SpFragmentConfirmationCodeBinding>inflateInternal(inflater, R.layout.sp_fragment_confirmation_code, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no parent layout params until
   * it is added somewhere.
   */
  @NonNull
  public static SpFragmentConfirmationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpFragmentConfirmationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SpFragmentConfirmationCodeBinding>inflateInternal(inflater, R.layout.sp_fragment_confirmation_code, null, false, component);
  }

  /**
   * Binds a view that is already inflated instead of inflating a new one, using the default
   * component.
   */
  @NonNull
  public static SpFragmentConfirmationCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * bind resolves the binding class from the layout id. The cast holds only when the view belongs
   * to this layout.
   */
  @NonNull
  @Deprecated
  public static SpFragmentConfirmationCodeBinding bind(@NonNull View view, @Nullable Object component) {
    return (SpFragmentConfirmationCodeBinding)bind(component, view, R.layout.sp_fragment_confirmation_code);
  }
}
