/*
 * Declares typed handles to the add-address layout's views and its nullable unnumbered flag, plus
 * the static entry points that inflate or bind that layout. Every view field is final and filled
 * once by the constructor, which a concrete subclass calls with the views it finds. The subclass
 * also supplies setUnnumbered, which writes mUnnumbered and schedules a rebind instead of touching
 * views directly. Callers get an instance through inflate or bind, and each of those paths ends in
 * ViewDataBinding.inflateInternal or bind, keyed by R.layout.sd_activity_add_address.
 */
package br.com.caldavex.android.socialdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.caldavex.android.socialdelivery.R;
import br.com.caldavex.android.socialpartner.custom.SPLoadingView;
import br.com.caldavex.android.socialpartner.custom.view.edittext.SPEditText;

import com.google.android.material.textfield.TextInputLayout;

public abstract class SdActivityAddAddressBinding extends ViewDataBinding {
  /**
   * The view fields below are final, so each keeps the instance handed to the constructor for the
   * whole life of the binding.
   */
  @NonNull
  public final AppCompatCheckBox checkUnnumbered;

  @NonNull
  public final SPEditText inputAddress;

  @NonNull
  public final SPEditText inputAddressCity;

  @NonNull
  public final SPEditText inputAddressComplement;

  @NonNull
  public final SPEditText inputAddressNeighborhood;

  @NonNull
  public final SPEditText inputAddressNumber;

  @NonNull
  public final SPEditText inputAddressState;

  @NonNull
  public final SPEditText inputAddressZipcode;

  @NonNull
  public final AppCompatTextView inputAddressZipcodeValidated;

  @NonNull
  public final TextInputLayout inputLayoutAddress;

  @NonNull
  public final TextInputLayout inputLayoutAddressCity;

  @NonNull
  public final TextInputLayout inputLayoutAddressComplement;

  @NonNull
  public final TextInputLayout inputLayoutAddressNeighborhood;

  @NonNull
  public final TextInputLayout inputLayoutAddressNumber;

  @NonNull
  public final TextInputLayout inputLayoutAddressState;

  @NonNull
  public final TextInputLayout inputLayoutAddressZipcode;

  @NonNull
  public final SPLoadingView loading;

  @NonNull
  public final ScrollView scrollViewRoot;

  @NonNull
  public final AppCompatButton sendBtn;

  @NonNull
  public final LinearLayout spContentContainer;

  @NonNull
  public final AppCompatTextView spMessage;

  @NonNull
  public final AppCompatTextView spTitle;

  @Bindable
  protected Boolean mUnnumbered;

  /**
   * _localFieldCount is the number of observable fields the base class tracks; the views follow in
   * a fixed order that a subclass must match.
   */
  protected SdActivityAddAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox checkUnnumbered, SPEditText inputAddress,
      SPEditText inputAddressCity, SPEditText inputAddressComplement,
      SPEditText inputAddressNeighborhood, SPEditText inputAddressNumber,
      SPEditText inputAddressState, SPEditText inputAddressZipcode,
      AppCompatTextView inputAddressZipcodeValidated, TextInputLayout inputLayoutAddress,
      TextInputLayout inputLayoutAddressCity, TextInputLayout inputLayoutAddressComplement,
      TextInputLayout inputLayoutAddressNeighborhood, TextInputLayout inputLayoutAddressNumber,
      TextInputLayout inputLayoutAddressState, TextInputLayout inputLayoutAddressZipcode,
      SPLoadingView loading, ScrollView scrollViewRoot, AppCompatButton sendBtn,
      LinearLayout spContentContainer, AppCompatTextView spMessage, AppCompatTextView spTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkUnnumbered = checkUnnumbered;
    this.inputAddress = inputAddress;
    this.inputAddressCity = inputAddressCity;
    this.inputAddressComplement = inputAddressComplement;
    this.inputAddressNeighborhood = inputAddressNeighborhood;
    this.inputAddressNumber = inputAddressNumber;
    this.inputAddressState = inputAddressState;
    this.inputAddressZipcode = inputAddressZipcode;
    this.inputAddressZipcodeValidated = inputAddressZipcodeValidated;
    this.inputLayoutAddress = inputLayoutAddress;
    this.inputLayoutAddressCity = inputLayoutAddressCity;
    this.inputLayoutAddressComplement = inputLayoutAddressComplement;
    this.inputLayoutAddressNeighborhood = inputLayoutAddressNeighborhood;
    this.inputLayoutAddressNumber = inputLayoutAddressNumber;
    this.inputLayoutAddressState = inputLayoutAddressState;
    this.inputLayoutAddressZipcode = inputLayoutAddressZipcode;
    this.loading = loading;
    this.scrollViewRoot = scrollViewRoot;
    this.sendBtn = sendBtn;
    this.spContentContainer = spContentContainer;
    this.spMessage = spMessage;
    this.spTitle = spTitle;
  }

  /**
   * The implementation stores the value, marks it dirty and requests a rebind, so the views change
   * on the next binding pass rather than at once.
   */
  public abstract void setUnnumbered(@Nullable Boolean unnumbered);

  /**
   * Returns the stored value, which is null until setUnnumbered is called or when null was passed.
   */
  @Nullable
  public Boolean getUnnumbered() {
    return mUnnumbered;
  }

  /**
   * Inflates the layout with the default binding component; when attachToRoot is true, the new
   * view is added to root.
   */
  @NonNull
  public static SdActivityAddAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static SdActivityAddAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.sd_activity_add_address and returns the binding created
    // for it, typed to this class.
    return ViewDataBinding.<SdActivityAddAddressBinding>inflateInternal(inflater, R.layout.sd_activity_add_address, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so no parent supplies layout params for the
   * root view.
   */
  @NonNull
  public static SdActivityAddAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static SdActivityAddAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SdActivityAddAddressBinding>inflateInternal(inflater, R.layout.sd_activity_add_address, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  @NonNull
  public static SdActivityAddAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static SdActivityAddAddressBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for view under this layout id, then casts it to this type.
    return (SdActivityAddAddressBinding)bind(component, view, R.layout.sd_activity_add_address);
  }
}
