/*
 * Wraps the sd_item_order_product layout in a typed object for one product line. It exposes the
 * establishment, description, name and value labels, plus a quantity container and its quantity
 * label. Callers inflate the layout through an inflate overload or wrap an existing view with
 * bind. Overloads without a component pass DataBindingUtil's default to their deprecated
 * counterparts, and ViewDataBinding chooses the concrete class from the layout id.
 */
package br.com.caldavex.android.socialdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.caldavex.android.socialdelivery.R;

/**
 * Holds the views of sd_item_order_product: quantity, establishment, name, description and value of one item.
 */
public abstract class SdItemOrderProductBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView establishmentIdLabel;

  @NonNull
  public final AppCompatTextView productDescriptionLabel;

  @NonNull
  public final AppCompatTextView productNameLabel;

  /**
   * Holds the quantity label, which is exposed on its own as productQuantityLabel.
   */
  @NonNull
  public final LinearLayout productQuantityContainer;

  @NonNull
  public final AppCompatTextView productQuantityLabel;

  @NonNull
  public final AppCompatTextView productValueLabel;

  /**
   * The views come in the alphabetical order of the field names: establishment, description, name,
   * quantity container, quantity label, value. Five are AppCompatTextView, so a subclass passing
   * them out of order would mislabel fields without any cast error.
   */
  protected SdItemOrderProductBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView establishmentIdLabel, AppCompatTextView productDescriptionLabel, AppCompatTextView productNameLabel, LinearLayout productQuantityContainer, AppCompatTextView productQuantityLabel, AppCompatTextView productValueLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.establishmentIdLabel = establishmentIdLabel;
    this.productDescriptionLabel = productDescriptionLabel;
    this.productNameLabel = productNameLabel;
    this.productQuantityContainer = productQuantityContainer;
    this.productQuantityLabel = productQuantityLabel;
    this.productValueLabel = productValueLabel;
  }

  @NonNull
  public static SdItemOrderProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so the result matches the deprecated overload given that
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SdItemOrderProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When a parent is given, it supplies the layout params, and attachToRoot decides whether the
    // root is added to it at once.
    return ViewDataBinding.<SdItemOrderProductBinding>inflateInternal(inflater, R.layout.sd_item_order_product, root, attachToRoot, component);
  }

  @NonNull
  public static SdItemOrderProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the view is created detached; this overload supplies the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SdItemOrderProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the caller attaches the returned root
    // later.
    return ViewDataBinding.<SdItemOrderProductBinding>inflateInternal(inflater, R.layout.sd_item_order_product, null, false, component);
  }

  public static SdItemOrderProductBinding bind(@NonNull View view) {
    // Wraps an already inflated sd_item_order_product view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SdItemOrderProductBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding builds the binding for the view from the layout id, and the cast narrows the
    // result to this class.
    return (SdItemOrderProductBinding)bind(component, view, R.layout.sd_item_order_product);
  }
}
