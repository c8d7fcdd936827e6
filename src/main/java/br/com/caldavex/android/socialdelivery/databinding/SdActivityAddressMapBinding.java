/*
 * Describes the address-on-map screen: seventeen typed view references plus one bindable Boolean,
 * unnumbered, that the layout reads. The getter returns the stored value directly. The setter is
 * abstract, so the subclass can also mark itself dirty and rebind when the value changes. Static
 * inflate and bind helpers all go to ViewDataBinding.inflateInternal or bind with
 * R.layout.sd_activity_address_map, and the overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package br.com.caldavex.android.socialdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.caldavex.android.socialdelivery.R;
import br.com.caldavex.android.socialpartner.custom.SPLoadingView;
import br.com.caldavex.android.socialpartner.custom.view.edittext.SPEditText;

import com.google.android.material.textfield.TextInputLayout;

public abstract class SdActivityAddressMapBinding extends ViewDataBinding {
  /**
   * Null until setUnnumbered is called. The subclass treats null as false, which leaves the number
   * input enabled.
   */
  @Bindable
  protected Boolean mUnnumbered;

  @NonNull
  public final AppCompatTextView address;

  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final AppCompatCheckBox checkUnnumbered;

  @NonNull
  public final AppCompatTextView city;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView iconLocation;

  @NonNull
  public final AppCompatImageView iconPin;

  @NonNull
  public final SPEditText inputAddressComplement;

  @NonNull
  public final SPEditText inputAddressDistrict;

  @NonNull
  public final SPEditText inputAddressNumber;

  @NonNull
  public final TextInputLayout inputLayoutAddressComplement;

  @NonNull
  public final TextInputLayout inputLayoutAddressDistrict;

  @NonNull
  public final TextInputLayout inputLayoutAddressNumber;

  @NonNull
  public final ConstraintLayout layoutFragmentMap;

  @NonNull
  public final SPLoadingView loading;

  @NonNull
  public final LinearLayout sdContentContainer;

  @NonNull
  public final AppCompatButton sendBtn;

  /**
   * The parameters must arrive in the same order the subclass passes its slots. Several share a
   * type, such as the three SPEditText and three TextInputLayout pairs, so a swap would still
   * compile but wire the wrong view.
   */
  protected SdActivityAddressMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView address, AppCompatImageButton btnBack, AppCompatCheckBox checkUnnumbered,
      AppCompatTextView city, Guideline guideline, AppCompatImageView iconLocation,
      AppCompatImageView iconPin, SPEditText inputAddressComplement,
      SPEditText inputAddressDistrict, SPEditText inputAddressNumber,
      TextInputLayout inputLayoutAddressComplement, TextInputLayout inputLayoutAddressDistrict,
      TextInputLayout inputLayoutAddressNumber, ConstraintLayout layoutFragmentMap,
      SPLoadingView loading, LinearLayout sdContentContainer, AppCompatButton sendBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.btnBack = btnBack;
    this.checkUnnumbered = checkUnnumbered;
    this.city = city;
    this.guideline = guideline;
    this.iconLocation = iconLocation;
    this.iconPin = iconPin;
    this.inputAddressComplement = inputAddressComplement;
    this.inputAddressDistrict = inputAddressDistrict;
    this.inputAddressNumber = inputAddressNumber;
    this.inputLayoutAddressComplement = inputLayoutAddressComplement;
    this.inputLayoutAddressDistrict = inputLayoutAddressDistrict;
    this.inputLayoutAddressNumber = inputLayoutAddressNumber;
    this.layoutFragmentMap = layoutFragmentMap;
    this.loading = loading;
    this.sdContentContainer = sdContentContainer;
    this.sendBtn = sendBtn;
  }

  /**
   * The subclass stores the value, marks its dirty bit and requests a rebind. Writing mUnnumbered
   * directly would skip that view update.
   */
  public abstract void setUnnumbered(@Nullable Boolean unnumbered);

  @Nullable
  public Boolean getUnnumbered() {
    return mUnnumbered;
  }

  /**
   * With attachToRoot true, the inflated view is added to root. With false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static SdActivityAddressMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SdActivityAddressMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SdActivityAddressMapBinding>inflateInternal(inflater, R.layout.sd_activity_address_map, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller attaches the returned root view.
   */
  @NonNull
  public static SdActivityAddressMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SdActivityAddressMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SdActivityAddressMapBinding>inflateInternal(inflater, R.layout.sd_activity_address_map, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static SdActivityAddressMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SdActivityAddressMapBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that view is the root of sd_activity_address_map.
    return (SdActivityAddressMapBinding)bind(component, view, R.layout.sd_activity_address_map);
  }
}
