/*
 * Gives typed access to the sd_item_divider_silver layout with no child views exposed, and offers
 * factories that either inflate it or attach to a view that already exists. All paths call
 * ViewDataBinding with R.layout.sd_item_divider_silver, and that call selects the concrete binding
 * for the layout.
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

/**
 * Binding of sd_item_divider_silver, a plain divider with no views to expose.
 */
public abstract class SdItemDividerSilverBinding extends ViewDataBinding {
  /**
   * Forwards only the component, root and field count, because the layout has no views to hold.
   */
  protected SdItemDividerSilverBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SdItemDividerSilverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so this is the usual entry point when inflating a silver divider
    // into a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SdItemDividerSilverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SdItemDividerSilverBinding>inflateInternal(inflater, R.layout.sd_item_divider_silver, root, attachToRoot, component);
  }

  @NonNull
  public static SdItemDividerSilverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SdItemDividerSilverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root has no container layout
    // params.
    return ViewDataBinding.<SdItemDividerSilverBinding>inflateInternal(inflater, R.layout.sd_item_divider_silver, null, false, component);
  }

  public static SdItemDividerSilverBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SdItemDividerSilverBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an inflated silver divider, since the bound result is cast to
    // this type.
    return (SdItemDividerSilverBinding)bind(component, view, R.layout.sd_item_divider_silver);
  }
}
