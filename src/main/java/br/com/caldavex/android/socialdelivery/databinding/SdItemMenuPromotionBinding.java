/*
 * Wraps the sd_item_menu_promotion layout in a typed object whose final fields point at its name
 * label and picture. Callers get an instance in one of two ways: by inflating the layout through
 * an inflate overload, or by wrapping a view that is already inflated with bind. The overloads
 * without a component argument pass DataBindingUtil's default component to their deprecated
 * counterparts. Both paths end in ViewDataBinding, which uses the layout id to build the concrete
 * binding.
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
 * Holds the views of sd_item_menu_promotion: the promotion picture and name.
 */
public abstract class SdItemMenuPromotionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView productNameLabel;

  @NonNull
  public final AppCompatImageView productPicture;

  /**
   * Receives the views that the concrete subclass took from the inflated tree, name label first
   * and picture second. The binding component, the root and the count of observed fields go
   * unchanged to ViewDataBinding.
   */
  protected SdItemMenuPromotionBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView productNameLabel, AppCompatImageView productPicture) {
    super(_bindingComponent, _root, _localFieldCount);
    this.productNameLabel = productNameLabel;
    this.productPicture = productPicture;
  }

  @NonNull
  public static SdItemMenuPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so the result matches the deprecated overload called
    // with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SdItemMenuPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SdItemMenuPromotionBinding>inflateInternal(inflater, R.layout.sd_item_menu_promotion, root, attachToRoot, component);
  }

  @NonNull
  public static SdItemMenuPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SdItemMenuPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the root view comes back detached and
    // without layout params from a parent, ready for the caller to add to a container.
    return ViewDataBinding.<SdItemMenuPromotionBinding>inflateInternal(inflater, R.layout.sd_item_menu_promotion, null, false, component);
  }

  public static SdItemMenuPromotionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SdItemMenuPromotionBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for the view, and the cast
    // narrows its general return type to this class.
    return (SdItemMenuPromotionBinding)bind(component, view, R.layout.sd_item_menu_promotion);
  }
}
