/*
 * Holds typed references to the four views of the additional title item layout and provides the
 * static entry points that build it. Every inflate overload ends in inflateInternal with the
 * sd_item_prodcut_additional_title layout, and every bind overload wraps an existing view. The
 * overloads without a component argument pass DataBindingUtil's default component, so a caller
 * needs the deprecated forms only to supply a different one.
 */
package br.com.caldavex.android.socialdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.caldavex.android.socialdelivery.R;

public abstract class SdItemProdcutAdditionalTitleBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView additionalNameLabel;

  @NonNull
  public final FrameLayout additionalQuantityContainer;

  @NonNull
  public final AppCompatTextView additionalValueLabel;

  @NonNull
  public final AppCompatTextView mandatory;

  /**
   * _localFieldCount is the number of observed local fields the base class tracks. The concrete
   * subclass passes 0, and the four views arrive already cast from its slot array.
   */
  protected SdItemProdcutAdditionalTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView additionalNameLabel,
      FrameLayout additionalQuantityContainer, AppCompatTextView additionalValueLabel,
      AppCompatTextView mandatory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.additionalNameLabel = additionalNameLabel;
    this.additionalQuantityContainer = additionalQuantityContainer;
    this.additionalValueLabel = additionalValueLabel;
    this.mandatory = mandatory;
  }

  @NonNull
  public static SdItemProdcutAdditionalTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the returned view is not
    // added to it. With true, the inflated view is attached to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SdItemProdcutAdditionalTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SdItemProdcutAdditionalTitleBinding>inflateInternal(inflater, R.layout.sd_item_prodcut_additional_title, root, attachToRoot, component);
  }

  @NonNull
  public static SdItemProdcutAdditionalTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SdItemProdcutAdditionalTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view is created detached and without parent layout
    // parameters.
    return ViewDataBinding.<SdItemProdcutAdditionalTitleBinding>inflateInternal(inflater, R.layout.sd_item_prodcut_additional_title, null, false, component);
  }

  public static SdItemProdcutAdditionalTitleBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from this layout instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SdItemProdcutAdditionalTitleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base class which binding to build for view, and the result is cast
    // to this type.
    return (SdItemProdcutAdditionalTitleBinding)bind(component, view, R.layout.sd_item_prodcut_additional_title);
  }
}
