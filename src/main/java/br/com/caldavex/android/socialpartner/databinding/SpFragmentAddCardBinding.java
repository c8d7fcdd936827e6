/*
 * Declares the view references and the two bindable variables, a data object and a click handler,
 * for the add-card screen layout, and leaves both setters to a subclass. The static inflate and
 * bind methods all route into ViewDataBinding with R.layout.sp_fragment_add_card, and the subclass
 * constructor fills the view fields from that layout. The overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent(), while the deprecated overloads take the component
 * explicitly.
 */
package br.com.caldavex.android.socialpartner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.caldavex.android.socialpartner.R;
import br.com.caldavex.android.socialpartner.card.add.AddCardDataObject;
import br.com.caldavex.android.socialpartner.card.add.AddCardFragment;
import br.com.caldavex.android.socialpartner.custom.view.image.SPPlasticCardView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class SpFragmentAddCardBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton buttonContinue;

  @NonNull
  public final AppCompatImageView cardBack;

  @NonNull
  public final SPPlasticCardView cardFrontImage;

  @NonNull
  public final RelativeLayout cardView;

  @NonNull
  public final AppCompatTextView cvv;

  @NonNull
  public final TextInputEditText inputAlias;

  @NonNull
  public final TextInputEditText inputCardHoldername;

  @NonNull
  public final TextInputEditText inputCardNumber;

  @NonNull
  public final TextInputEditText inputCvv;

  @NonNull
  public final TextInputEditText inputExpirationDate;

  @NonNull
  public final TextInputLayout inputLayoutAlias;

  @NonNull
  public final TextInputLayout inputLayoutCardHoldername;

  @NonNull
  public final TextInputLayout inputLayoutCardNumber;

  @NonNull
  public final TextInputLayout inputLayoutCvv;

  @NonNull
  public final TextInputLayout inputLayoutExpirationDate;

  @NonNull
  public final LinearLayout layoutAddcardCam;

  @NonNull
  public final RelativeLayout layoutCardNumber;

  @NonNull
  public final ScrollView scrollViewRoot;

  @NonNull
  public final LinearLayout spContentContainer;

  @NonNull
  public final AppCompatTextView spMessage;

  @NonNull
  public final AppCompatTextView spTitle;

  /**
   * Written by the subclass's setDataObject, which also registers it for change tracking;
   * getDataObject only reads it, so assigning this field directly would skip that registration and
   * the dirty flag.
   */
  @Bindable
  protected AddCardDataObject mDataObject;

  /**
   * Stored by setHandler; the subclass reads it at the moment a click arrives rather than
   * capturing it when the listeners are installed.
   */
  @Bindable
  protected AddCardFragment.AddCardHandler mHandler;

  protected SpFragmentAddCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton buttonContinue, AppCompatImageView cardBack,
      SPPlasticCardView cardFrontImage, RelativeLayout cardView, AppCompatTextView cvv,
      TextInputEditText inputAlias, TextInputEditText inputCardHoldername,
      TextInputEditText inputCardNumber, TextInputEditText inputCvv,
      TextInputEditText inputExpirationDate, TextInputLayout inputLayoutAlias,
      TextInputLayout inputLayoutCardHoldername, TextInputLayout inputLayoutCardNumber,
      TextInputLayout inputLayoutCvv, TextInputLayout inputLayoutExpirationDate,
      LinearLayout layoutAddcardCam, RelativeLayout layoutCardNumber, ScrollView scrollViewRoot,
      LinearLayout spContentContainer, AppCompatTextView spMessage, AppCompatTextView spTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContinue = buttonContinue;
    this.cardBack = cardBack;
    this.cardFrontImage = cardFrontImage;
    this.cardView = cardView;
    this.cvv = cvv;
    this.inputAlias = inputAlias;
    this.inputCardHoldername = inputCardHoldername;
    this.inputCardNumber = inputCardNumber;
    this.inputCvv = inputCvv;
    this.inputExpirationDate = inputExpirationDate;
    this.inputLayoutAlias = inputLayoutAlias;
    this.inputLayoutCardHoldername = inputLayoutCardHoldername;
    this.inputLayoutCardNumber = inputLayoutCardNumber;
    this.inputLayoutCvv = inputLayoutCvv;
    this.inputLayoutExpirationDate = inputLayoutExpirationDate;
    this.layoutAddcardCam = layoutAddcardCam;
    this.layoutCardNumber = layoutCardNumber;
    this.scrollViewRoot = scrollViewRoot;
    this.spContentContainer = spContentContainer;
    this.spMessage = spMessage;
    this.spTitle = spTitle;
  }

  /**
   * Subclasses must store the value in mDataObject and schedule a rebind so the inputs show the
   * new object's fields.
   */
  public abstract void setDataObject(@Nullable AddCardDataObject dataObject);

  @Nullable
  public AddCardDataObject getDataObject() {
    return mDataObject;
  }

  /**
   * Subclasses must store the value in mHandler so later clicks reach the new handler.
   */
  public abstract void setHandler(@Nullable AddCardFragment.AddCardHandler handler);

  @Nullable
  public AddCardFragment.AddCardHandler getHandler() {
    return mHandler;
  }

  /**
   * Inflates without a parent, using the default binding component.
   */
  @NonNull
  public static SpFragmentAddCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpFragmentAddCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null root with attachToRoot false returns the view unattached, so the inflater has no
    // parent from which to build layout params for it.
    return ViewDataBinding.<SpFragmentAddCardBinding>inflateInternal(inflater, R.layout.sp_fragment_add_card, null, false, bindingComponent);
  }

  @NonNull
  public static SpFragmentAddCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpFragmentAddCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is true, the inflated view is added to root.
    return ViewDataBinding.<SpFragmentAddCardBinding>inflateInternal(inflater, R.layout.sp_fragment_add_card, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static SpFragmentAddCardBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpFragmentAddCardBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id tells the binding mapper which binding to build for the view; the result is
    // cast back to this type.
    return (SpFragmentAddCardBinding)bind(bindingComponent, view, R.layout.sp_fragment_add_card);
  }
}
