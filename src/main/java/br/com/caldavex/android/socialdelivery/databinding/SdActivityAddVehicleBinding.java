/*
 * Declares typed handles to the add-vehicle layout's views, with its toolbar exposed as an
 * included binding, plus static entry points that inflate or bind that layout. It has no bindable
 * variables, and each field is final and set once by the constructor from views that a concrete
 * subclass supplies. Every inflate and bind path ends in ViewDataBinding.inflateInternal or bind,
 * keyed by R.layout.sd_activity_add_vehicle, and the default component is used when none is given.
 */
package br.com.caldavex.android.socialdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.caldavex.android.socialdelivery.R;
import br.com.caldavex.android.socialpartner.custom.SPLoadingView;
import br.com.caldavex.android.socialpartner.databinding.SpContentToolbarBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class SdActivityAddVehicleBinding extends ViewDataBinding {
  @NonNull
  public final SPLoadingView loading;

  @NonNull
  public final TextInputEditText modelInput;

  @NonNull
  public final TextInputLayout modelInputLayout;

  @NonNull
  public final TextInputEditText plateInput;

  @NonNull
  public final TextInputLayout plateInputLayout;

  @NonNull
  public final ScrollView scrollViewRoot;

  @NonNull
  public final AppCompatButton sendBtn;

  @NonNull
  public final AppCompatTextView spMessage;

  @NonNull
  public final AppCompatTextView spTitle;

  /**
   * The toolbar is held as its own binding rather than as a view, so its views are reached through
   * this object.
   */
  @NonNull
  public final SpContentToolbarBinding toolbarContainer;

  /**
   * _localFieldCount is the number of observable fields the base class tracks; the views follow in
   * the order a subclass must pass them.
   */
  protected SdActivityAddVehicleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SPLoadingView loading, TextInputEditText modelInput, TextInputLayout modelInputLayout,
      TextInputEditText plateInput, TextInputLayout plateInputLayout, ScrollView scrollViewRoot,
      AppCompatButton sendBtn, AppCompatTextView spMessage, AppCompatTextView spTitle,
      SpContentToolbarBinding toolbarContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loading = loading;
    this.modelInput = modelInput;
    this.modelInputLayout = modelInputLayout;
    this.plateInput = plateInput;
    this.plateInputLayout = plateInputLayout;
    this.scrollViewRoot = scrollViewRoot;
    this.sendBtn = sendBtn;
    this.spMessage = spMessage;
    this.spTitle = spTitle;
    this.toolbarContainer = toolbarContainer;
  }

  /**
   * When attachToRoot is true, the inflated view is added to root; the default binding component
   * is used.
   */
  @NonNull
  public static SdActivityAddVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static SdActivityAddVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.sd_activity_add_vehicle and returns the binding created for it, typed to
    // this class.
    return ViewDataBinding.<SdActivityAddVehicleBinding>inflateInternal(inflater, R.layout.sd_activity_add_vehicle, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so no parent supplies layout params for the
   * root view.
   */
  @NonNull
  public static SdActivityAddVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static SdActivityAddVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SdActivityAddVehicleBinding>inflateInternal(inflater, R.layout.sd_activity_add_vehicle, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  @NonNull
  public static SdActivityAddVehicleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static SdActivityAddVehicleBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for view under this layout id, then casts it to this type.
    return (SdActivityAddVehicleBinding)bind(component, view, R.layout.sd_activity_add_vehicle);
  }
}
