/*
 * Holds the two views of the bottom item layout, a TextInputLayout and the TextInputEditText for
 * the observation text, and exposes static factories for it. Each inflate overload resolves to
 * inflateInternal with sd_item_prodcut_bottom. Each bind overload wraps an already inflated view,
 * and the forms without a component use DataBindingUtil's default one.
 */
package br.com.caldavex.android.socialdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.caldavex.android.socialdelivery.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class SdItemProdcutBottomBinding extends ViewDataBinding {
  @NonNull
  public final TextInputLayout extrasDeliveryPumpNumberLayout;

  @NonNull
  public final TextInputEditText orderObservation;

  /**
   * The subclass passes slot 0 (the layout root) as extrasDeliveryPumpNumberLayout and slot 1 as
   * orderObservation, with no observed local fields.
   */
  protected SdItemProdcutBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputLayout extrasDeliveryPumpNumberLayout, TextInputEditText orderObservation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.extrasDeliveryPumpNumberLayout = extrasDeliveryPumpNumberLayout;
    this.orderObservation = orderObservation;
  }

  @NonNull
  public static SdItemProdcutBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the new view is added to root; otherwise root only provides layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SdItemProdcutBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SdItemProdcutBottomBinding>inflateInternal(inflater, R.layout.sd_item_prodcut_bottom, root, attachToRoot, component);
  }

  @NonNull
  public static SdItemProdcutBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SdItemProdcutBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false creates the view detached, so the caller must add binding.getRoot()
    // to a container.
    return ViewDataBinding.<SdItemProdcutBottomBinding>inflateInternal(inflater, R.layout.sd_item_prodcut_bottom, null, false, component);
  }

  public static SdItemProdcutBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SdItemProdcutBottomBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for view using this layout id, then casts it to this type.
    return (SdItemProdcutBottomBinding)bind(component, view, R.layout.sd_item_prodcut_bottom);
  }
}
