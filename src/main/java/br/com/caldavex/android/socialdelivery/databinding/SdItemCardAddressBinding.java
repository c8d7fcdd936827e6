/*
 * Exposes the radio button, address and city labels and two image buttons of the address card
 * layout. Static factories inflate that layout or bind a view of it. Overloads lacking a component
 * pass DataBindingUtil's default component, and all of them go through ViewDataBinding with the
 * sd_item_card_address id. A subclass hands in the views through the protected constructor.
 */
package br.com.caldavex.android.socialdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.caldavex.android.socialdelivery.R;

/**
 * Holds the views of sd_item_card_address: the selection radio, the address lines and the row actions.
 */
public abstract class SdItemCardAddressBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView address;

  @NonNull
  public final AppCompatImageButton addressNext;

  @NonNull
  public final AppCompatImageButton addressOptions;

  @NonNull
  public final AppCompatTextView city;

  @NonNull
  public final AppCompatRadioButton radioAddress;

  /**
   * Views arrive in alphabetical field order; addressNext and addressOptions share a type, as do
   * address and city, so a swap would compile but fill the wrong fields.
   */
  protected SdItemCardAddressBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView address, AppCompatImageButton addressNext, AppCompatImageButton addressOptions, AppCompatTextView city, AppCompatRadioButton radioAddress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.addressNext = addressNext;
    this.addressOptions = addressOptions;
    this.city = city;
    this.radioAddress = radioAddress;
  }

  @NonNull
  public static SdItemCardAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SdItemCardAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the card under root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<SdItemCardAddressBinding>inflateInternal(inflater, R.layout.sd_item_card_address, root, attachToRoot, component);
  }

  @NonNull
  public static SdItemCardAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SdItemCardAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the card is not attached and takes no layout parameters from a
    // parent.
    return ViewDataBinding.<SdItemCardAddressBinding>inflateInternal(inflater, R.layout.sd_item_card_address, null, false, component);
  }

  public static SdItemCardAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SdItemCardAddressBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for an already inflated card; the cast assumes view is that layout's
    // root.
    return (SdItemCardAddressBinding)bind(component, view, R.layout.sd_item_card_address);
  }
}
