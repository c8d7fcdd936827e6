/*
 * Exposes the image view and two labels of the vehicle card layout, with static factories that
 * inflate it or bind a view of it. Overloads without a component forward with DataBindingUtil's
 * default component. All of them end in ViewDataBinding with the sd_item_card_vehicle id.
 */
package br.com.caldavex.android.socialdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.caldavex.android.socialdelivery.R;

/**
 * Holds the views of sd_item_card_vehicle: the vehicle icon, model and plate.
 */
public abstract class SdItemCardVehicleBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView brand;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatTextView name;

  /**
   * Views come in alphabetical field order; description and name share a type, so swapping them
   * would still compile.
   */
  protected SdItemCardVehicleBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView brand, AppCompatTextView description, AppCompatTextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brand = brand;
    this.description = description;
    this.name = name;
  }

  @NonNull
  public static SdItemCardVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, so this overload and the four-argument one inflate the same
    // way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SdItemCardVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SdItemCardVehicleBinding>inflateInternal(inflater, R.layout.sd_item_card_vehicle, root, attachToRoot, component);
  }

  @NonNull
  public static SdItemCardVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SdItemCardVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach; the caller adds the returned root itself.
    return ViewDataBinding.<SdItemCardVehicleBinding>inflateInternal(inflater, R.layout.sd_item_card_vehicle, null, false, component);
  }

  public static SdItemCardVehicleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SdItemCardVehicleBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated vehicle card; the cast assumes view is that layout's root.
    return (SdItemCardVehicleBinding)bind(component, view, R.layout.sd_item_card_vehicle);
  }
}
