/*
 * Exposes the views of the order details layout. Six sections, named waiting, progress, ready,
 * shipped, completed and canceled, each get a content container, a hide/show image and a
 * FrameLayout, and only ready and shipped add a header label. Alongside them are two nested
 * bindings named establishmentLayout and currentOrderFoot, a NestedScrollView and an add-items
 * LinearLayout. The protected constructor takes all twenty-four in alphabetical field order and
 * stores them unchanged. Static inflate and bind overloads fill in DataBindingUtil's default
 * component when none is given, and all of them resolve through the same layout id.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.caldavex.android.socialdelivery.R;

/**
 * Holds the views of sd_fragment_order_details: one section per item status, the establishment header and the footer.
 */
public abstract class SdFragmentOrderDetailsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addItemsBtn;

  /**
   * Each section repeats this trio of LinearLayout container, AppCompatImageView and FrameLayout,
   * so views of one section can only be told apart from another's by field name.
   */
  @NonNull
  public final LinearLayout canceledContentContainer;

  @NonNull
  public final AppCompatImageView canceledHideShowImage;

  @NonNull
  public final FrameLayout canceledProductsFragmentContainer;

  @NonNull
  public final LinearLayout completedContentContainer;

  @NonNull
  public final AppCompatImageView completedHideShowImage;

  @NonNull
  public final FrameLayout completedProductsFragmentContainer;

  /**
   * A nested binding rather than a view; the footer's own views are reached through this object.
   */
  @NonNull
  public final SdFragmentCurrentOrderFooterBinding currentOrderFoot;

  /**
   * Nested binding held the same way as currentOrderFoot, with its views reached through it.
   */
  @NonNull
  public final SdItemEstablishmentBinding establishmentLayout;

  @NonNull
  public final LinearLayout progressContentContainer;

  @NonNull
  public final AppCompatImageView progressHideShowImage;

  @NonNull
  public final FrameLayout progressProductsFragmentContainer;

  @NonNull
  public final LinearLayout readyContentContainer;

  @NonNull
  public final AppCompatTextView readyHeaderLabel;

  @NonNull
  public final AppCompatImageView readyHideShowImage;

  @NonNull
  public final FrameLayout readyProductsFragmentContainer;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final LinearLayout shippedContentContainer;

  @NonNull
  public final AppCompatTextView shippedHeaderLabel;

  @NonNull
  public final AppCompatImageView shippedHideShowImage;

  @NonNull
  public final FrameLayout shippedProductsFragmentContainer;

  @NonNull
  public final LinearLayout waitingContentContainer;

  @NonNull
  public final AppCompatImageView waitingHideShowImage;

  @NonNull
  public final FrameLayout waitingProductsFragmentContainer;

  /**
   * Views follow _localFieldCount in alphabetical order of field name; since many share a type,
   * such as all six containers, a subclass passing them in another order would still compile but
   * fill the wrong fields.
   */
  protected SdFragmentOrderDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout addItemsBtn, LinearLayout canceledContentContainer, AppCompatImageView canceledHideShowImage, FrameLayout canceledProductsFragmentContainer, LinearLayout completedContentContainer, AppCompatImageView completedHideShowImage, FrameLayout completedProductsFragmentContainer, SdFragmentCurrentOrderFooterBinding currentOrderFoot, SdItemEstablishmentBinding establishmentLayout, LinearLayout progressContentContainer, AppCompatImageView progressHideShowImage, FrameLayout progressProductsFragmentContainer, LinearLayout readyContentContainer, AppCompatTextView readyHeaderLabel, AppCompatImageView readyHideShowImage, FrameLayout readyProductsFragmentContainer, NestedScrollView scrollContainer, LinearLayout shippedContentContainer, AppCompatTextView shippedHeaderLabel, AppCompatImageView shippedHideShowImage, FrameLayout shippedProductsFragmentContainer, LinearLayout waitingContentContainer, AppCompatImageView waitingHideShowImage, FrameLayout waitingProductsFragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addItemsBtn = addItemsBtn;
    this.canceledContentContainer = canceledContentContainer;
    this.canceledHideShowImage = canceledHideShowImage;
    this.canceledProductsFragmentContainer = canceledProductsFragmentContainer;
    this.completedContentContainer = completedContentContainer;
    this.completedHideShowImage = completedHideShowImage;
    this.completedProductsFragmentContainer = completedProductsFragmentContainer;
    this.currentOrderFoot = currentOrderFoot;
    this.establishmentLayout = establishmentLayout;
    this.progressContentContainer = progressContentContainer;
    this.progressHideShowImage = progressHideShowImage;
    this.progressProductsFragmentContainer = progressProductsFragmentContainer;
    this.readyContentContainer = readyContentContainer;
    this.readyHeaderLabel = readyHeaderLabel;
    this.readyHideShowImage = readyHideShowImage;
    this.readyProductsFragmentContainer = readyProductsFragmentContainer;
    this.scrollContainer = scrollContainer;
    this.shippedContentContainer = shippedContentContainer;
    this.shippedHeaderLabel = shippedHeaderLabel;
    this.shippedHideShowImage = shippedHideShowImage;
    this.shippedProductsFragmentContainer = shippedProductsFragmentContainer;
    this.waitingContentContainer = waitingContentContainer;
    this.waitingHideShowImage = waitingHideShowImage;
    this.waitingProductsFragmentContainer = waitingProductsFragmentContainer;
  }

  @NonNull
  public static SdFragmentOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, so any component set there reaches the new
    // binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SdFragmentOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates sd_fragment_order_details under root; with attachToRoot false, root only supplies
    // layout parameters.
    return ViewDataBinding.<SdFragmentOrderDetailsBinding>inflateInternal(inflater, R.layout.sd_fragment_order_details, root, attachToRoot, component);
  }

  @NonNull
  public static SdFragmentOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SdFragmentOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching; the caller must add the returned root to a
    // hierarchy.
    return ViewDataBinding.<SdFragmentOrderDetailsBinding>inflateInternal(inflater, R.layout.sd_fragment_order_details, null, false, component);
  }

  public static SdFragmentOrderDetailsBinding bind(@NonNull View view) {
    // Delegates with the default component, as the other overloads without one do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SdFragmentOrderDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for an already inflated view of this layout; the cast assumes
    // that view is its root.
    return (SdFragmentOrderDetailsBinding)bind(component, view, R.layout.sd_fragment_order_details);
  }
}
