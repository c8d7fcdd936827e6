/*
 * Declares the typed view references for the current-order products layout, together with static
 * methods that inflate or bind it. Each inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with the sd_fragment_current_order_products layout. When
 * no DataBindingComponent is given, the overloads pass the default one from DataBindingUtil. A
 * subclass supplies the views through the protected constructor.
 */
package br.com.caldavex.android.socialdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.caldavex.android.socialdelivery.R;

public abstract class SdFragmentCurrentOrderProductsBinding extends ViewDataBinding {
  /**
   * Binding of the included footer layout; its views are reached through this object rather than
   * through fields on this class.
   */
  @NonNull
  public final SdFragmentCurrentOrderFooterBinding currentOrderFoot;

  /**
   * Binding of the included establishment item.
   */
  @NonNull
  public final SdItemEstablishmentBinding establishment;

  /**
   * LinearLayout that wraps the included establishment item.
   */
  @NonNull
  public final LinearLayout establishmentLayout;

  @NonNull
  public final FrameLayout productsFragmentContainer;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final LinearLayout spContentContainer;

  @NonNull
  public final AppCompatTextView spMessage;

  @NonNull
  public final AppCompatTextView spTitle;

  /**
   * Each field is final and assigned once here, so a subclass's super call must pass the views in
   * exactly this parameter order.
   */
  protected SdFragmentCurrentOrderProductsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SdFragmentCurrentOrderFooterBinding currentOrderFoot,
      SdItemEstablishmentBinding establishment, LinearLayout establishmentLayout,
      FrameLayout productsFragmentContainer, NestedScrollView scrollContainer,
      LinearLayout spContentContainer, AppCompatTextView spMessage, AppCompatTextView spTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.currentOrderFoot = currentOrderFoot;
    this.establishment = establishment;
    this.establishmentLayout = establishmentLayout;
    this.productsFragmentContainer = productsFragmentContainer;
    this.scrollContainer = scrollContainer;
    this.spContentContainer = spContentContainer;
    this.spMessage = spMessage;
    this.spTitle = spTitle;
  }

  @NonNull
  public static SdFragmentCurrentOrderProductsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SdFragmentCurrentOrderProductsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<SdFragmentCurrentOrderProductsBinding>inflateInternal(inflater, R.layout.sd_fragment_current_order_products, root, attachToRoot, component);
  }

  @NonNull
  public static SdFragmentCurrentOrderProductsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SdFragmentCurrentOrderProductsBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<SdFragmentCurrentOrderProductsBinding>inflateInternal(inflater, R.layout.sd_fragment_current_order_products, null, false, component);
  }

  /**
   * Wraps a view that is already inflated. The view must come from this layout, because the layout
   * id is passed to bind.
   */
  public static SdFragmentCurrentOrderProductsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SdFragmentCurrentOrderProductsBinding bind(@NonNull View view,
      Object component) {
    return (SdFragmentCurrentOrderProductsBinding)bind(component, view, R.layout.sd_fragment_current_order_products);
  }
}
