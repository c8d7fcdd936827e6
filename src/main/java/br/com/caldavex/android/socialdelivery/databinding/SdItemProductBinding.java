/*
 * Declares the typed view fields of the product item layout, including an included add/remove
 * binding and two toggle rows, each made of a container, a label and an icon. It also supplies the
 * static factories that inflate or bind the sd_item_product layout. As in the other item bindings,
 * every inflate overload ends in inflateInternal, and the forms without a component use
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

public abstract class SdItemProductBinding extends ViewDataBinding {
  /**
   * Binding of an included layout rather than a view. Its own views are reached through its
   * fields, not through this class.
   */
  @NonNull
  public final SdContentAddRemoveBinding addRemoveIncludeProduct;

  /**
   * The additional toggle is a group of three fields: the label, its LinearLayout container and
   * its icon. The detail toggle below follows the same pattern.
   */
  @NonNull
  public final AppCompatTextView additionalToggle;

  @NonNull
  public final LinearLayout additionalToggleContainer;

  @NonNull
  public final AppCompatImageView additionalToggleIcon;

  @NonNull
  public final AppCompatTextView detailToggle;

  @NonNull
  public final LinearLayout detailToggleContainer;

  @NonNull
  public final AppCompatImageView detailToggleIcon;

  /**
   * The remaining labels are plain text views. productQuantityContainer is a FrameLayout holding
   * quantity content.
   */
  @NonNull
  public final AppCompatTextView establishmentIdLabel;

  @NonNull
  public final AppCompatTextView productDescriptionLabel;

  @NonNull
  public final AppCompatTextView productDetailLabel;

  @NonNull
  public final AppCompatTextView productNameLabel;

  @NonNull
  public final FrameLayout productQuantityContainer;

  @NonNull
  public final AppCompatTextView productValueLabel;

  /**
   * The fields are assigned once here and are final, so a binding always points at the views it
   * was created with. _localFieldCount is the number of observed local fields the base class
   * reserves.
   */
  protected SdItemProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SdContentAddRemoveBinding addRemoveIncludeProduct, AppCompatTextView additionalToggle,
      LinearLayout additionalToggleContainer, AppCompatImageView additionalToggleIcon,
      AppCompatTextView detailToggle, LinearLayout detailToggleContainer,
      AppCompatImageView detailToggleIcon, AppCompatTextView establishmentIdLabel,
      AppCompatTextView productDescriptionLabel, AppCompatTextView productDetailLabel,
      AppCompatTextView productNameLabel, FrameLayout productQuantityContainer,
      AppCompatTextView productValueLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addRemoveIncludeProduct = addRemoveIncludeProduct;
    this.additionalToggle = additionalToggle;
    this.additionalToggleContainer = additionalToggleContainer;
    this.additionalToggleIcon = additionalToggleIcon;
    this.detailToggle = detailToggle;
    this.detailToggleContainer = detailToggleContainer;
    this.detailToggleIcon = detailToggleIcon;
    this.establishmentIdLabel = establishmentIdLabel;
    this.productDescriptionLabel = productDescriptionLabel;
    this.productDetailLabel = productDetailLabel;
    this.productNameLabel = productNameLabel;
    this.productQuantityContainer = productQuantityContainer;
    this.productValueLabel = productValueLabel;
  }

  @NonNull
  public static SdItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root or only takes layout
    // parameters from it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SdItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SdItemProductBinding>inflateInternal(inflater, R.layout.sd_item_product, root, attachToRoot, component);
  }

  @NonNull
  public static SdItemProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SdItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the view comes back detached and the caller must add
    // getRoot() to a container.
    return ViewDataBinding.<SdItemProductBinding>inflateInternal(inflater, R.layout.sd_item_product, null, false, component);
  }

  public static SdItemProductBinding bind(@NonNull View view) {
    // Wraps a view already inflated from sd_item_product, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SdItemProductBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or builds the binding for view from this layout id and casts it to this type.
    return (SdItemProductBinding)bind(component, view, R.layout.sd_item_product);
  }
}
