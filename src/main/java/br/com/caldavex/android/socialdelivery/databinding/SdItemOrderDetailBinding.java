/*
 * Wraps the sd_item_order_detail layout in a typed object for one order line. It exposes a
 * quantity container and label, the name, note and value labels, and the exclude image view.
 * Callers inflate the layout through an inflate overload or wrap an existing view with bind. The
 * overloads without a component pass DataBindingUtil's default to their deprecated counterparts,
 * and ViewDataBinding picks the concrete class from the layout id.
 */
package br.com.caldavex.android.socialdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.caldavex.android.socialdelivery.R;

/**
 * Holds the views of sd_item_order_detail: quantity, name, note, value and the cancel button of one order item.
 */
public abstract class SdItemOrderDetailBinding extends ViewDataBinding {
  /**
   * An AppCompatImageView, the only non-text view besides the quantity container.
   */
  @NonNull
  public final AppCompatImageView exclude;

  @NonNull
  public final AppCompatTextView productNameLabel;

  @NonNull
  public final AppCompatTextView productNoteLabel;

  /**
   * Holds the quantity label, which is exposed separately as productQuantityLabel.
   */
  @NonNull
  public final LinearLayout productQuantityContainer;

  @NonNull
  public final AppCompatTextView productQuantityLabel;

  @NonNull
  public final AppCompatTextView productValueLabel;

  /**
   * The views arrive in alphabetical field order: exclude, name, note, quantity container,
   * quantity label, value. Four of them are AppCompatTextView, so a wrong order would mislabel
   * fields silently.
   */
  protected SdItemOrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView exclude, AppCompatTextView productNameLabel, AppCompatTextView productNoteLabel, LinearLayout productQuantityContainer, AppCompatTextView productQuantityLabel, AppCompatTextView productValueLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.exclude = exclude;
    this.productNameLabel = productNameLabel;
    this.productNoteLabel = productNoteLabel;
    this.productQuantityContainer = productQuantityContainer;
    this.productQuantityLabel = productQuantityLabel;
    this.productValueLabel = productValueLabel;
  }

  @NonNull
  public static SdItemOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, giving the same result as the deprecated overload called
    // with it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SdItemOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When a parent is given, it supplies the layout params, and attachToRoot decides whether the
    // root is added to it immediately.
    return ViewDataBinding.<SdItemOrderDetailBinding>inflateInternal(inflater, R.layout.sd_item_order_detail, root, attachToRoot, component);
  }

  @NonNull
  public static SdItemOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SdItemOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the view is created detached and the caller
    // attaches it later.
    return ViewDataBinding.<SdItemOrderDetailBinding>inflateInternal(inflater, R.layout.sd_item_order_detail, null, false, component);
  }

  public static SdItemOrderDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SdItemOrderDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class for the view, and the cast narrows the general
    // return type.
    return (SdItemOrderDetailBinding)bind(component, view, R.layout.sd_item_order_detail);
  }
}
