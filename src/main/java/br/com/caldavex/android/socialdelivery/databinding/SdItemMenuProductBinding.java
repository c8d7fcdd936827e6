/*
 * Exposes the views of the sd_item_menu_product row: the name, description, value, fraction and
 * unavailable labels, the picture with a Lottie loading view, and the container that holds the
 * quantity buttons. Those buttons arrive as a nested SdContentAddRemoveSmallBinding, not as raw
 * views, so callers reach them through that binding. The concrete binding fills the final fields
 * once through the constructor, and every factory reaches ViewDataBinding with
 * R.layout.sd_item_menu_product to find it.
 */
package br.com.caldavex.android.socialdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.caldavex.android.socialdelivery.R;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Holds the views of sd_item_menu_product. addRemoveIncludeProduct is the binding of the included quantity buttons.
 */
public abstract class SdItemMenuProductBinding extends ViewDataBinding {
  /**
   * A child binding rather than a view; its own fields give access to the inner views, and its
   * lifecycle owner and rebinds are driven by the concrete binding.
   */
  @NonNull
  public final SdContentAddRemoveSmallBinding addRemoveIncludeProduct;

  @NonNull
  public final AppCompatTextView productDescriptionLabel;

  @NonNull
  public final AppCompatTextView productFractionValue;

  /**
   * A LottieAnimationView placed next to productPicture in the same layout.
   */
  @NonNull
  public final LottieAnimationView productLoadingPicture;

  @NonNull
  public final AppCompatTextView productNameLabel;

  @NonNull
  public final AppCompatImageView productPicture;

  /**
   * The FrameLayout that wraps the included add/remove layout.
   */
  @NonNull
  public final FrameLayout productQuantityContainer;

  @NonNull
  public final AppCompatTextView productUnavailableLabel;

  @NonNull
  public final AppCompatTextView productValueLabel;

  /**
   * The arguments follow field order, starting with the child binding; the concrete binding must
   * pass its slots to match, for example bindings[2] first and bindings[7] last.
   */
  protected SdItemMenuProductBinding(Object _bindingComponent, View _root, int _localFieldCount, SdContentAddRemoveSmallBinding addRemoveIncludeProduct, AppCompatTextView productDescriptionLabel, AppCompatTextView productFractionValue, LottieAnimationView productLoadingPicture, AppCompatTextView productNameLabel, AppCompatImageView productPicture, FrameLayout productQuantityContainer, AppCompatTextView productUnavailableLabel, AppCompatTextView productValueLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addRemoveIncludeProduct = addRemoveIncludeProduct;
    this.productDescriptionLabel = productDescriptionLabel;
    this.productFractionValue = productFractionValue;
    this.productLoadingPicture = productLoadingPicture;
    this.productNameLabel = productNameLabel;
    this.productPicture = productPicture;
    this.productQuantityContainer = productQuantityContainer;
    this.productUnavailableLabel = productUnavailableLabel;
    this.productValueLabel = productValueLabel;
  }

  @NonNull
  public static SdItemMenuProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and delegates to the overload that calls inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SdItemMenuProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SdItemMenuProductBinding>inflateInternal(inflater, R.layout.sd_item_menu_product, root, attachToRoot, component);
  }

  @NonNull
  public static SdItemMenuProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SdItemMenuProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attaching, the row comes back detached for the caller to place.
    return ViewDataBinding.<SdItemMenuProductBinding>inflateInternal(inflater, R.layout.sd_item_menu_product, null, false, component);
  }

  public static SdItemMenuProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SdItemMenuProductBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of an inflated sd_item_menu_product; the result is cast to this type.
    return (SdItemMenuProductBinding)bind(component, view, R.layout.sd_item_menu_product);
  }
}
