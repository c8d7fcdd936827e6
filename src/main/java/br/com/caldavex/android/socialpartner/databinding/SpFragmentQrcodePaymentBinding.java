/*
 * Exposes the views of the sp_fragment_qrcode_payment layout as typed final fields and holds a
 * QrCodePaymentFragment.SpFragmentQrcodePaymentHandler variable for the layout. Instances come
 * from the static inflate and bind methods, which all reach ViewDataBinding.inflateInternal or
 * bind with R.layout.sp_fragment_qrcode_payment. A concrete subclass resolves the views, passes
 * them to the constructor and implements setHandler. getHandler only reads the protected mHandler
 * field, so it returns null until a subclass stores a handler.
 */
package br.com.caldavex.android.socialpartner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.caldavex.android.socialpartner.R;
import br.com.caldavex.android.socialpartner.transactions.payment.QrCodePaymentFragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class SpFragmentQrcodePaymentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton buttonContinue;

  @NonNull
  public final LinearLayout cardViewDefault;

  @NonNull
  public final LinearLayout cardViewLayoutBalanceCard;

  @NonNull
  public final AppCompatTextView cashbackAmount;

  @NonNull
  public final LinearLayout cashbackHolder;

  @NonNull
  public final AppCompatTextView cashbackTitle;

  @NonNull
  public final LinearLayout companyContainer;

  @NonNull
  public final AppCompatTextView companyFederalId;

  /**
   * CircleImageView draws its image cropped to a circle, so logos of any shape appear round.
   */
  @NonNull
  public final CircleImageView companyLogo;

  @NonNull
  public final AppCompatTextView companyName;

  @NonNull
  public final AppCompatTextView companyTradingName;

  @NonNull
  public final AppCompatTextView deliveryTax;

  @NonNull
  public final AppCompatTextView discount;

  @NonNull
  public final AppCompatTextView discountAmount;

  @NonNull
  public final AppCompatTextView discountDescription;

  @NonNull
  public final AppCompatTextView discountName;

  /**
   * Declared as a plain TextView, unlike the AppCompatTextView used for the other labels. Only the
   * TextView API is available through this field.
   */
  @NonNull
  public final TextView discountProducts;

  @NonNull
  public final AppCompatImageView icChange;

  @NonNull
  public final AppCompatImageView icDiscount;

  /**
   * The edit text holds the value the user types. Hints and error messages belong on
   * inputLayoutEditValue, the TextInputLayout that wraps it.
   */
  @NonNull
  public final TextInputEditText inputEditValue;

  @NonNull
  public final TextInputLayout inputLayoutEditValue;

  @NonNull
  public final AppCompatTextView itemConvenienceAmount;

  @NonNull
  public final AppCompatTextView itemConvenienceName;

  @NonNull
  public final AppCompatTextView labelBalance;

  @NonNull
  public final AppCompatTextView labelCard;

  @NonNull
  public final AppCompatTextView labelPremmiaCard;

  @NonNull
  public final LinearLayout layoutInputBalance;

  /**
   * ContentLoadingProgressBar delays both showing and hiding so that a short load does not flash
   * the bar. Calling show and hide keeps that behavior; setting the visibility directly bypasses
   * it.
   */
  @NonNull
  public final ContentLoadingProgressBar loadingDiscount;

  /**
   * Same delayed show and hide behavior as loadingDiscount, applied to the balance card area
   * independently.
   */
  @NonNull
  public final ContentLoadingProgressBar loadingSourceBalanceCard;

  @NonNull
  public final AppCompatImageView onlyCardView;

  @NonNull
  public final LinearLayout onlyPremmiaLayout;

  @NonNull
  public final AppCompatImageView onlyPremmiaView;

  @NonNull
  public final AppCompatTextView paymentAmount;

  @NonNull
  public final LinearLayout premmiaPlusCardLayout;

  @NonNull
  public final AppCompatImageView premmiaPlusCardView;

  /**
   * The RecyclerView displays nothing until the caller sets a layout manager and an adapter.
   */
  @NonNull
  public final RecyclerView recyclerViewProducts;

  @NonNull
  public final ScrollView scrollViewRoot;

  @NonNull
  public final AppCompatTextView serviceTax;

  @NonNull
  public final AppCompatTextView sourceLabel;

  @NonNull
  public final AppCompatTextView sourceLabelBalanceCard;

  @NonNull
  public final AppCompatTextView sourceNameBalanceCard;

  /**
   * sourcePhoto and sourcePhotoBalanceCard are separate CircleImageView instances, so an image set
   * on one does not appear in the other.
   */
  @NonNull
  public final CircleImageView sourcePhoto;

  @NonNull
  public final CircleImageView sourcePhotoBalanceCard;

  @NonNull
  public final LinearLayout spContentContainer;

  @NonNull
  public final AppCompatTextView spTitle;

  @NonNull
  public final AppCompatTextView textDiscount;

  @NonNull
  public final AppCompatTextView textItems;

  @NonNull
  public final AppCompatTextView totalAmount;

  @NonNull
  public final RelativeLayout viewContainerDiscount;

  @NonNull
  public final LinearLayout viewConvenienceItems;

  /**
   * CardView adds rounded corners and elevation around its content; the discount section is drawn
   * inside it.
   */
  @NonNull
  public final CardView viewDiscount;

  @NonNull
  public final LinearLayout viewProductsDiscount;

  @NonNull
  public final LinearLayout viewTotalDeliveryTax;

  @NonNull
  public final LinearLayout viewTotalDiscount;

  @NonNull
  public final LinearLayout viewTotalServiceTax;

  @Bindable
  protected QrCodePaymentFragment.SpFragmentQrcodePaymentHandler mHandler;

  /**
   * Takes all 55 views in alphabetical order of the field names, matching the field declarations.
   * Many parameters share a type, for example AppCompatTextView and LinearLayout. If two
   * same-typed views are swapped in a subclass call, the code still compiles but the fields point
   * at the wrong views, so the order must be kept exactly.
   */
  protected SpFragmentQrcodePaymentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton buttonContinue, LinearLayout cardViewDefault,
      LinearLayout cardViewLayoutBalanceCard, AppCompatTextView cashbackAmount,
      LinearLayout cashbackHolder, AppCompatTextView cashbackTitle, LinearLayout companyContainer,
      AppCompatTextView companyFederalId, CircleImageView companyLogo, AppCompatTextView companyName,
      AppCompatTextView companyTradingName, AppCompatTextView deliveryTax,
      AppCompatTextView discount, AppCompatTextView discountAmount,
      AppCompatTextView discountDescription, AppCompatTextView discountName, TextView discountProducts,
      AppCompatImageView icChange, AppCompatImageView icDiscount, TextInputEditText inputEditValue,
      TextInputLayout inputLayoutEditValue, AppCompatTextView itemConvenienceAmount,
      AppCompatTextView itemConvenienceName, AppCompatTextView labelBalance,
      AppCompatTextView labelCard, AppCompatTextView labelPremmiaCard,
      LinearLayout layoutInputBalance, ContentLoadingProgressBar loadingDiscount,
      ContentLoadingProgressBar loadingSourceBalanceCard, AppCompatImageView onlyCardView,
      LinearLayout onlyPremmiaLayout, AppCompatImageView onlyPremmiaView,
      AppCompatTextView paymentAmount, LinearLayout premmiaPlusCardLayout,
      AppCompatImageView premmiaPlusCardView, RecyclerView recyclerViewProducts,
      ScrollView scrollViewRoot, AppCompatTextView serviceTax, AppCompatTextView sourceLabel,
      AppCompatTextView sourceLabelBalanceCard, AppCompatTextView sourceNameBalanceCard,
      CircleImageView sourcePhoto, CircleImageView sourcePhotoBalanceCard,
      LinearLayout spContentContainer, AppCompatTextView spTitle, AppCompatTextView textDiscount,
      AppCompatTextView textItems, AppCompatTextView totalAmount,
      RelativeLayout viewContainerDiscount, LinearLayout viewConvenienceItems, CardView viewDiscount,
      LinearLayout viewProductsDiscount, LinearLayout viewTotalDeliveryTax,
      LinearLayout viewTotalDiscount, LinearLayout viewTotalServiceTax) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContinue = buttonContinue;
    this.cardViewDefault = cardViewDefault;
    this.cardViewLayoutBalanceCard = cardViewLayoutBalanceCard;
    this.cashbackAmount = cashbackAmount;
    this.cashbackHolder = cashbackHolder;
    this.cashbackTitle = cashbackTitle;
    this.companyContainer = companyContainer;
    this.companyFederalId = companyFederalId;
    this.companyLogo = companyLogo;
    this.companyName = companyName;
    this.companyTradingName = companyTradingName;
    this.deliveryTax = deliveryTax;
    this.discount = discount;
    this.discountAmount = discountAmount;
    this.discountDescription = discountDescription;
    this.discountName = discountName;
    this.discountProducts = discountProducts;
    this.icChange = icChange;
    this.icDiscount = icDiscount;
    this.inputEditValue = inputEditValue;
    this.inputLayoutEditValue = inputLayoutEditValue;
    this.itemConvenienceAmount = itemConvenienceAmount;
    this.itemConvenienceName = itemConvenienceName;
    this.labelBalance = labelBalance;
    this.labelCard = labelCard;
    this.labelPremmiaCard = labelPremmiaCard;
    this.layoutInputBalance = layoutInputBalance;
    this.loadingDiscount = loadingDiscount;
    this.loadingSourceBalanceCard = loadingSourceBalanceCard;
    this.onlyCardView = onlyCardView;
    this.onlyPremmiaLayout = onlyPremmiaLayout;
    this.onlyPremmiaView = onlyPremmiaView;
    this.paymentAmount = paymentAmount;
    this.premmiaPlusCardLayout = premmiaPlusCardLayout;
    this.premmiaPlusCardView = premmiaPlusCardView;
    this.recyclerViewProducts = recyclerViewProducts;
    this.scrollViewRoot = scrollViewRoot;
    this.serviceTax = serviceTax;
    this.sourceLabel = sourceLabel;
    this.sourceLabelBalanceCard = sourceLabelBalanceCard;
    this.sourceNameBalanceCard = sourceNameBalanceCard;
    this.sourcePhoto = sourcePhoto;
    this.sourcePhotoBalanceCard = sourcePhotoBalanceCard;
    this.spContentContainer = spContentContainer;
    this.spTitle = spTitle;
    this.textDiscount = textDiscount;
    this.textItems = textItems;
    this.totalAmount = totalAmount;
    this.viewContainerDiscount = viewContainerDiscount;
    this.viewConvenienceItems = viewConvenienceItems;
    this.viewDiscount = viewDiscount;
    this.viewProductsDiscount = viewProductsDiscount;
    this.viewTotalDeliveryTax = viewTotalDeliveryTax;
    this.viewTotalDiscount = viewTotalDiscount;
    this.viewTotalServiceTax = viewTotalServiceTax;
  }

  /**
   * Implementations store the handler in mHandler and request a rebind so the layout can pick it
   * up.
   */
  public abstract void setHandler(@Nullable QrCodePaymentFragment.SpFragmentQrcodePaymentHandler handler);

  @Nullable
  public QrCodePaymentFragment.SpFragmentQrcodePaymentHandler getHandler() {
    return mHandler;
  }

  @NonNull
  public static SpFragmentQrcodePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. With attachToRoot false, root only supplies layout
    // parameters and the caller must add the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpFragmentQrcodePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.sp_fragment_qrcode_payment and builds the binding in one step; a null root
    // is accepted.
    return ViewDataBinding.<SpFragmentQrcodePaymentBinding>inflateInternal(inflater, R.layout.sp_fragment_qrcode_payment, root, attachToRoot, component);
  }

  @NonNull
  public static SpFragmentQrcodePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null root and attachToRoot false, so the returned view has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpFragmentQrcodePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SpFragmentQrcodePaymentBinding>inflateInternal(inflater, R.layout.sp_fragment_qrcode_payment, null, false, component);
  }

  public static SpFragmentQrcodePaymentBinding bind(@NonNull View view) {
    // Wraps an already inflated view instead of inflating a new one, using the default binding
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SpFragmentQrcodePaymentBinding bind(@NonNull View view, @Nullable Object component)
  {
    // The cast assumes the view was inflated from sp_fragment_qrcode_payment; a view from another
    // layout does not yield this binding type.
    return (SpFragmentQrcodePaymentBinding)bind(component, view, R.layout.sp_fragment_qrcode_payment);
  }
}
