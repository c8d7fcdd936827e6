/*
 * Exposes the amount, name and quantity text views of the sp_item_product_payment layout as public
 * final fields, and offers static factories that either inflate that layout or wrap an already
 * inflated view. Each overload without a component argument fills in DataBindingUtil's default
 * component and forwards to the overload that takes one. That overload hands the layout id to the
 * base ViewDataBinding helpers, and a concrete subclass then supplies the located views through
 * the protected constructor.
 */
package br.com.caldavex.android.socialpartner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.caldavex.android.socialpartner.R;

public abstract class SpItemProductPaymentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView itemAmount;

  @NonNull
  public final AppCompatTextView itemName;

  @NonNull
  public final AppCompatTextView itemQuantity;

  /**
   * Only subclasses call this, passing views already found in the inflated tree. The local field
   * count goes to the base class, which sizes its table of observed fields with it; the subclass
   * passes 0.
   */
  protected SpItemProductPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView itemAmount, AppCompatTextView itemName, AppCompatTextView itemQuantity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemAmount = itemAmount;
    this.itemName = itemName;
    this.itemQuantity = itemQuantity;
  }

  @NonNull
  public static SpItemProductPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpItemProductPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated item is added to root. With false, root only supplies
    // layout parameters and the caller must add the view itself.
    return ViewDataBinding.<SpItemProductPaymentBinding>inflateInternal(inflater, R.layout.sp_item_product_payment, root, attachToRoot, component);
  }

  @NonNull
  public static SpItemProductPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpItemProductPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the layout attributes on the item's root view are not turned
    // into layout parameters until the caller adds the view to a container.
    return ViewDataBinding.<SpItemProductPaymentBinding>inflateInternal(inflater, R.layout.sp_item_product_payment, null, false, component);
  }

  public static SpItemProductPaymentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SpItemProductPaymentBinding bind(@NonNull View view, @Nullable Object component) {
    return (SpItemProductPaymentBinding)bind(component, view, R.layout.sp_item_product_payment);
  }
}
