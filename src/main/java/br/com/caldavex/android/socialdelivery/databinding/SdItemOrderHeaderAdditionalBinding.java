/*
 * Wraps the sd_item_order_header_additional layout in a typed object exposing its single title
 * label. Callers obtain it by inflating the layout through an inflate overload or by wrapping an
 * existing view with bind. Overloads without a component forward DataBindingUtil's default to the
 * deprecated ones, and ViewDataBinding builds the concrete binding from the layout id.
 */
package br.com.caldavex.android.socialdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.caldavex.android.socialdelivery.R;

/**
 * Holds the views of sd_item_order_header_additional: the additionals title of an order item.
 */
public abstract class SdItemOrderHeaderAdditionalBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView itemOrderAdditionalTitleLabel;

  /**
   * Takes the one label that the concrete subclass found in the inflated tree; the other arguments
   * go unchanged to ViewDataBinding.
   */
  protected SdItemOrderHeaderAdditionalBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView itemOrderAdditionalTitleLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemOrderAdditionalTitleLabel = itemOrderAdditionalTitleLabel;
  }

  @NonNull
  public static SdItemOrderHeaderAdditionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, matching the deprecated overload called with it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SdItemOrderHeaderAdditionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When a parent is given, it supplies the layout params, and attachToRoot decides whether the
    // new root is added to it.
    return ViewDataBinding.<SdItemOrderHeaderAdditionalBinding>inflateInternal(inflater, R.layout.sd_item_order_header_additional, root, attachToRoot, component);
  }

  @NonNull
  public static SdItemOrderHeaderAdditionalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SdItemOrderHeaderAdditionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the view comes back unattached.
    return ViewDataBinding.<SdItemOrderHeaderAdditionalBinding>inflateInternal(inflater, R.layout.sd_item_order_header_additional, null, false, component);
  }

  public static SdItemOrderHeaderAdditionalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SdItemOrderHeaderAdditionalBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding builds the binding for this layout id on the view, and the cast narrows it
    // to this type.
    return (SdItemOrderHeaderAdditionalBinding)bind(component, view, R.layout.sd_item_order_header_additional);
  }
}
