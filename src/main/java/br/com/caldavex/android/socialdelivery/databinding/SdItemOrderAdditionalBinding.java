/*
 * Wraps the sd_item_order_additional layout in a typed object that exposes its count, name and
 * value labels. Callers inflate the layout through an inflate overload or wrap an existing view
 * with bind. The overloads without a component supply DataBindingUtil's default and forward to
 * their deprecated counterparts. Every path reaches ViewDataBinding, which picks the concrete
 * binding from the layout id.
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
 * Holds the views of sd_item_order_additional: the quantity, name and value of one additional.
 */
public abstract class SdItemOrderAdditionalBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView additionalCountLabel;

  @NonNull
  public final AppCompatTextView additionalNameLabel;

  @NonNull
  public final AppCompatTextView additionalValueLabel;

  /**
   * The three labels arrive in the alphabetical order of their field names: count, then name, then
   * value. A subclass has to pass them in this order, because all three share one type and a swap
   * would not fail a cast.
   */
  protected SdItemOrderAdditionalBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView additionalCountLabel, AppCompatTextView additionalNameLabel, AppCompatTextView additionalValueLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.additionalCountLabel = additionalCountLabel;
    this.additionalNameLabel = additionalNameLabel;
    this.additionalValueLabel = additionalValueLabel;
  }

  @NonNull
  public static SdItemOrderAdditionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so the result equals calling the deprecated overload with that
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SdItemOrderAdditionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When a parent is given, it supplies the layout params, and attachToRoot decides whether the
    // new root is added to it right away.
    return ViewDataBinding.<SdItemOrderAdditionalBinding>inflateInternal(inflater, R.layout.sd_item_order_additional, root, attachToRoot, component);
  }

  @NonNull
  public static SdItemOrderAdditionalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SdItemOrderAdditionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the view comes back detached for the caller
    // to place later.
    return ViewDataBinding.<SdItemOrderAdditionalBinding>inflateInternal(inflater, R.layout.sd_item_order_additional, null, false, component);
  }

  public static SdItemOrderAdditionalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SdItemOrderAdditionalBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding builds the binding that belongs to sd_item_order_additional for this view,
    // and the cast narrows it to this type.
    return (SdItemOrderAdditionalBinding)bind(component, view, R.layout.sd_item_order_additional);
  }
}
