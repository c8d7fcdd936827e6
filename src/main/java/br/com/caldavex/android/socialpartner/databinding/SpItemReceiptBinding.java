/*
 * Exposes the views of the sp_item_receipt layout as public final fields: header logo and title,
 * source and company details, amount, the discount, total and summary rows with their containers
 * and dividers, and the date, transaction and receipt identifiers. Static inflate overloads create
 * the layout and bind overloads wrap an already inflated view. The variants without a component
 * argument pass DataBindingUtil's default component to the ones that take one, and those call the
 * base ViewDataBinding helpers with the layout id. A concrete subclass finds the views and passes
 * them to the protected constructor.
 */
package br.com.caldavex.android.socialpartner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.caldavex.android.socialpartner.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class SpItemReceiptBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView amount;

  @NonNull
  public final AppCompatTextView companyFederalId;

  /**
   * CircleImageView comes from a widely used image library and draws its image clipped to a
   * circle. Like sourcePhoto, it is not an AppCompat widget.
   */
  @NonNull
  public final CircleImageView companyLogo;

  @NonNull
  public final AppCompatTextView companyName;

  @NonNull
  public final AppCompatTextView companyTradingName;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final AppCompatTextView discount;

  /**
   * Typed only as View, so callers get no widget-specific methods. The same holds for
   * dividerSummary and dividerTotalAmount.
   */
  @NonNull
  public final View dividerDiscount;

  @NonNull
  public final View dividerSummary;

  @NonNull
  public final View dividerTotalAmount;

  @NonNull
  public final LinearLayout receiptContentContainer;

  @NonNull
  public final AppCompatTextView receiptId;

  @NonNull
  public final AppCompatImageView receiptLogo;

  @NonNull
  public final AppCompatTextView receiptTitle;

  @NonNull
  public final AppCompatTextView sourceDescription;

  @NonNull
  public final AppCompatTextView sourceName;

  @NonNull
  public final CircleImageView sourcePhoto;

  @NonNull
  public final AppCompatTextView summary;

  @NonNull
  public final AppCompatTextView totalAmount;

  @NonNull
  public final AppCompatTextView transactionId;

  /**
   * The discount, total amount and summary rows each have their own LinearLayout container, so a
   * caller can show or hide a whole row through one view.
   */
  @NonNull
  public final LinearLayout viewContainerDiscount;

  @NonNull
  public final LinearLayout viewContainerSummary;

  @NonNull
  public final LinearLayout viewContainerTotalAmount;

  /**
   * Parameters are sorted alphabetically by name, not by position in the layout, so a subclass
   * must match each view to its parameter by name. The 23 assignments below only store what they
   * receive.
   */
  protected SpItemReceiptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView amount, AppCompatTextView companyFederalId, CircleImageView companyLogo,
      AppCompatTextView companyName, AppCompatTextView companyTradingName, AppCompatTextView date,
      AppCompatTextView discount, View dividerDiscount, View dividerSummary, View dividerTotalAmount,
      LinearLayout receiptContentContainer, AppCompatTextView receiptId,
      AppCompatImageView receiptLogo, AppCompatTextView receiptTitle,
      AppCompatTextView sourceDescription, AppCompatTextView sourceName,
      CircleImageView sourcePhoto, AppCompatTextView summary, AppCompatTextView totalAmount,
      AppCompatTextView transactionId, LinearLayout viewContainerDiscount,
      LinearLayout viewContainerSummary, LinearLayout viewContainerTotalAmount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amount = amount;
    this.companyFederalId = companyFederalId;
    this.companyLogo = companyLogo;
    this.companyName = companyName;
    this.companyTradingName = companyTradingName;
    this.date = date;
    this.discount = discount;
    this.dividerDiscount = dividerDiscount;
    this.dividerSummary = dividerSummary;
    this.dividerTotalAmount = dividerTotalAmount;
    this.receiptContentContainer = receiptContentContainer;
    this.receiptId = receiptId;
    this.receiptLogo = receiptLogo;
    this.receiptTitle = receiptTitle;
    this.sourceDescription = sourceDescription;
    this.sourceName = sourceName;
    this.sourcePhoto = sourcePhoto;
    this.summary = summary;
    this.totalAmount = totalAmount;
    this.transactionId = transactionId;
    this.viewContainerDiscount = viewContainerDiscount;
    this.viewContainerSummary = viewContainerSummary;
    this.viewContainerTotalAmount = viewContainerTotalAmount;
  }

  @NonNull
  public static SpItemReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpItemReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated receipt is added to root. With false, root only supplies
    // layout parameters and the caller adds the view.
    return ViewDataBinding.<SpItemReceiptBinding>inflateInternal(inflater, R.layout.sp_item_receipt, root, attachToRoot, component);
  }

  @NonNull
  public static SpItemReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpItemReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the layout attributes on the receipt's root view are not applied
    // until the caller places the view in a container.
    return ViewDataBinding.<SpItemReceiptBinding>inflateInternal(inflater, R.layout.sp_item_receipt, null, false, component);
  }

  public static SpItemReceiptBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SpItemReceiptBinding bind(@NonNull View view, @Nullable Object component) {
    // The base call returns a general binding for the layout id, which is narrowed here by a cast
    // to this type.
    return (SpItemReceiptBinding)bind(component, view, R.layout.sp_item_receipt);
  }
}
