/*
 * Holds final references to the views of the sd_fragment_current_order_footer layout: a bottom
 * container with count, discount, service tax, delivery tax and total text views and holders, and
 * cancel and continue controls. Callers get an instance only through the static inflate and bind
 * methods. Each non-deprecated overload adds DataBindingUtil's default component and forwards to
 * its deprecated twin, which passes this layout's id to the ViewDataBinding base. The concrete
 * subclass below passes every view to the protected constructor, which fills each field once. No
 * setter exists, so the references stay fixed for the life of the binding.
 */
package br.com.caldavex.android.socialdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.caldavex.android.socialdelivery.R;

public abstract class SdFragmentCurrentOrderFooterBinding extends ViewDataBinding {
  /**
   * Root container of the footer; the subclass passes binding slot 0, the layout root, into this
   * field.
   */
  @NonNull
  public final LinearLayout bottomContent;

  @NonNull
  public final AppCompatTextView cancelBtn;

  @NonNull
  public final LinearLayout contentBtn;

  @NonNull
  public final AppCompatButton continueBtn;

  @NonNull
  public final AppCompatTextView currentOrderAmount;

  @NonNull
  public final AppCompatTextView currentOrderCount;

  @NonNull
  public final AppCompatTextView currentOrderCountNumber;

  @NonNull
  public final AppCompatTextView currentOrderCurrency;

  /**
   * Each amount text view here has a matching Holder container. Hiding a row means changing the
   * holder, not just the amount text.
   */
  @NonNull
  public final AppCompatTextView currentOrderDeliveryTaxAmount;

  @NonNull
  public final LinearLayout currentOrderDeliveryTaxHolder;

  @NonNull
  public final AppCompatTextView currentOrderDiscountAmount;

  @NonNull
  public final LinearLayout currentOrderDiscountHolder;

  @NonNull
  public final LinearLayout currentOrderResume;

  @NonNull
  public final AppCompatTextView currentOrderServiceTaxAmount;

  @NonNull
  public final LinearLayout currentOrderServiceTaxHolder;

  @NonNull
  public final AppCompatTextView currentOrderTotalLabel;

  @NonNull
  public final RelativeLayout iconOrder;

  @NonNull
  public final AppCompatImageView iconOrderCount;

  /**
   * The parameters run in alphabetical order by field name, not in layout order, so a subclass
   * must pass its views in exactly this order. _bindingComponent and _localFieldCount go to
   * ViewDataBinding; the count is the number of observable fields the subclass tracks, and the
   * subclass passes zero.
   */
  protected SdFragmentCurrentOrderFooterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bottomContent, AppCompatTextView cancelBtn,
      LinearLayout contentBtn, AppCompatButton continueBtn, AppCompatTextView currentOrderAmount,
      AppCompatTextView currentOrderCount, AppCompatTextView currentOrderCountNumber,
      AppCompatTextView currentOrderCurrency, AppCompatTextView currentOrderDeliveryTaxAmount,
      LinearLayout currentOrderDeliveryTaxHolder, AppCompatTextView currentOrderDiscountAmount,
      LinearLayout currentOrderDiscountHolder, LinearLayout currentOrderResume,
      AppCompatTextView currentOrderServiceTaxAmount,
      LinearLayout currentOrderServiceTaxHolder, AppCompatTextView currentOrderTotalLabel,
      RelativeLayout iconOrder, AppCompatImageView iconOrderCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomContent = bottomContent;
    this.cancelBtn = cancelBtn;
    this.contentBtn = contentBtn;
    this.continueBtn = continueBtn;
    this.currentOrderAmount = currentOrderAmount;
    this.currentOrderCount = currentOrderCount;
    this.currentOrderCountNumber = currentOrderCountNumber;
    this.currentOrderCurrency = currentOrderCurrency;
    this.currentOrderDeliveryTaxAmount = currentOrderDeliveryTaxAmount;
    this.currentOrderDeliveryTaxHolder = currentOrderDeliveryTaxHolder;
    this.currentOrderDiscountAmount = currentOrderDiscountAmount;
    this.currentOrderDiscountHolder = currentOrderDiscountHolder;
    this.currentOrderResume = currentOrderResume;
    this.currentOrderServiceTaxAmount = currentOrderServiceTaxAmount;
    this.currentOrderServiceTaxHolder = currentOrderServiceTaxHolder;
    this.currentOrderTotalLabel = currentOrderTotalLabel;
    this.iconOrder = iconOrder;
    this.iconOrderCount = iconOrderCount;
  }

  /**
   * With a non-null root and attachToRoot false, root only supplies layout parameters. With true,
   * the new view is also added to root. The default component is null unless the app has set one.
   */
  @NonNull
  public static SdFragmentCurrentOrderFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static SdFragmentCurrentOrderFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding.inflateInternal inflates against the fixed layout id and returns the
    // binding, typed by the explicit generic argument.
    return ViewDataBinding.<SdFragmentCurrentOrderFooterBinding>inflateInternal(inflater, R.layout.sd_fragment_current_order_footer, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root gets no parent layout parameters until it is added to a
   * container.
   */
  @NonNull
  public static SdFragmentCurrentOrderFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static SdFragmentCurrentOrderFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false here give the same result as the three-argument form with no root.
    return ViewDataBinding.<SdFragmentCurrentOrderFooterBinding>inflateInternal(inflater, R.layout.sd_fragment_current_order_footer, null, false, component);
  }

  /**
   * Binds a view that is already inflated, such as one passed in after inflation, without
   * inflating it again.
   */
  public static SdFragmentCurrentOrderFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static SdFragmentCurrentOrderFooterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind resolves a binding for this layout id. The cast relies on the view having come
    // from that layout.
    return (SdFragmentCurrentOrderFooterBinding)bind(component, view, R.layout.sd_fragment_current_order_footer);
  }
}
