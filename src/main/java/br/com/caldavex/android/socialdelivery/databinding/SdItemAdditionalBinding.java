/*
 * Exposes the name, value and quantity labels and the add and remove image views of the additional
 * item layout. Static factories inflate that layout or bind an existing view of it. Overloads
 * without a component use DataBindingUtil's default component and forward, so every path ends in
 * ViewDataBinding with the sd_item_additional id. A subclass supplies the views through the
 * protected constructor.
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
 * Holds the views of sd_item_additional: the additional item name, value and its quantity buttons.
 */
public abstract class SdItemAdditionalBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView addBtn;

  @NonNull
  public final AppCompatTextView additionalNameLabel;

  @NonNull
  public final AppCompatTextView additionalValueLabel;

  @NonNull
  public final AppCompatTextView quantityLabel;

  @NonNull
  public final AppCompatImageView removeBtn;

  /**
   * Parameters are in alphabetical field order; addBtn and removeBtn share a type, as do the three
   * labels, so swapped arguments would compile and fill the wrong fields.
   */
  protected SdItemAdditionalBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView addBtn, AppCompatTextView additionalNameLabel, AppCompatTextView additionalValueLabel, AppCompatTextView quantityLabel, AppCompatImageView removeBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addBtn = addBtn;
    this.additionalNameLabel = additionalNameLabel;
    this.additionalValueLabel = additionalValueLabel;
    this.quantityLabel = quantityLabel;
    this.removeBtn = removeBtn;
  }

  @NonNull
  public static SdItemAdditionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SdItemAdditionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null, in which case nothing is attached and no layout parameters come from a
    // parent.
    return ViewDataBinding.<SdItemAdditionalBinding>inflateInternal(inflater, R.layout.sd_item_additional, root, attachToRoot, component);
  }

  @NonNull
  public static SdItemAdditionalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SdItemAdditionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SdItemAdditionalBinding>inflateInternal(inflater, R.layout.sd_item_additional, null, false, component);
  }

  public static SdItemAdditionalBinding bind(@NonNull View view) {
    // Uses the default component, as the other overloads without one do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SdItemAdditionalBinding bind(@NonNull View view, @Nullable Object component) {
    return (SdItemAdditionalBinding)bind(component, view, R.layout.sd_item_additional);
  }
}
