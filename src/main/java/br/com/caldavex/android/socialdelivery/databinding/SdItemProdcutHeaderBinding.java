/*
 * Exposes the header item layout's views plus an included add/remove binding, and offers static
 * inflate and bind factories for the sd_item_prodcut_header layout. The included binding is held
 * as its own binding object rather than a plain view, which is why the concrete subclass must
 * forward invalidation, pending-binding checks, lifecycle owner and binding passes to it. The
 * factories mirror the other item bindings: the overloads without a component supply
 * DataBindingUtil's default component.
 */
package br.com.caldavex.android.socialdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.caldavex.android.socialdelivery.R;

import com.airbnb.lottie.LottieAnimationView;

public abstract class SdItemProdcutHeaderBinding extends ViewDataBinding {
  /**
   * Binding of an included layout, not a view. Callers reach its views through its own fields, and
   * its root sits inside additionalQuantityContainer.
   */
  @NonNull
  public final SdContentAddRemoveBinding addRemoveIncludeAdditional;

  /**
   * Parent of the included add/remove layout; the subclass takes it from slot 1.
   */
  @NonNull
  public final FrameLayout additionalQuantityContainer;

  @NonNull
  public final LinearLayout holderAditional;

  @NonNull
  public final AppCompatTextView productDetail;

  @NonNull
  public final LinearLayout productDetailHolder;

  @NonNull
  public final AppCompatTextView productFractionValue;

  /**
   * Lottie animation view placed next to productThumb in the layout. It is slot 3 in the subclass,
   * while productThumb is slot 4.
   */
  @NonNull
  public final LottieAnimationView productLoadingThumb;

  @NonNull
  public final AppCompatTextView productName;

  @NonNull
  public final AppCompatTextView productPrice;

  @NonNull
  public final AppCompatImageView productThumb;

  /**
   * The subclass passes 1 as _localFieldCount, the one observed field being the included binding,
   * and maps each argument from its slot array. For example, productName comes from slot 6.
   */
  protected SdItemProdcutHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SdContentAddRemoveBinding addRemoveIncludeAdditional, FrameLayout additionalQuantityContainer,
      LinearLayout holderAditional, AppCompatTextView productDetail,
      LinearLayout productDetailHolder, AppCompatTextView productFractionValue,
      LottieAnimationView productLoadingThumb, AppCompatTextView productName,
      AppCompatTextView productPrice, AppCompatImageView productThumb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addRemoveIncludeAdditional = addRemoveIncludeAdditional;
    this.additionalQuantityContainer = additionalQuantityContainer;
    this.holderAditional = holderAditional;
    this.productDetail = productDetail;
    this.productDetailHolder = productDetailHolder;
    this.productFractionValue = productFractionValue;
    this.productLoadingThumb = productLoadingThumb;
    this.productName = productName;
    this.productPrice = productPrice;
    this.productThumb = productThumb;
  }

  @NonNull
  public static SdItemProdcutHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Attaches the view to root only when attachToRoot is true; otherwise root just supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SdItemProdcutHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SdItemProdcutHeaderBinding>inflateInternal(inflater, R.layout.sd_item_prodcut_header, root, attachToRoot, component);
  }

  @NonNull
  public static SdItemProdcutHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SdItemProdcutHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates the view without a parent, so it is not attached and has no parent layout
    // parameters.
    return ViewDataBinding.<SdItemProdcutHeaderBinding>inflateInternal(inflater, R.layout.sd_item_prodcut_header, null, false, component);
  }

  public static SdItemProdcutHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SdItemProdcutHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding the base class builds or finds for view; the result is
    // cast to this type.
    return (SdItemProdcutHeaderBinding)bind(component, view, R.layout.sd_item_prodcut_header);
  }
}
