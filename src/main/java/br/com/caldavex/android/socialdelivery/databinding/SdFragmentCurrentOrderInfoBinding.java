/*
 * Holds typed references to every view of the sd_fragment_current_order_info layout, plus two
 * nested bindings for included layouts: the order footer from above and an establishment item. The
 * view fields fall into groups by name. There are six delivery-mode choices, each with a
 * container, an image and a text, and extra inputs held as TextInputLayout and TextInputEditText
 * pairs. There are also three payment-mode choices, source details, and title, message and error
 * texts. Callers obtain an instance through the static inflate or bind methods, which forward to
 * ViewDataBinding with this layout id. A subclass constructor then sets each final field once.
 */
package br.com.caldavex.android.socialdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.caldavex.android.socialdelivery.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class SdFragmentCurrentOrderInfoBinding extends ViewDataBinding {
  /**
   * cardModeAddress and cardModeDelivery are plain LinearLayout containers, separate from the
   * per-mode delivery layouts further down.
   */
  @NonNull
  public final LinearLayout cardModeAddress;

  @NonNull
  public final LinearLayout cardModeDelivery;

  /**
   * This is the binding of the included footer, not a View. Reach its controls through it, for
   * example currentOrderFoot.continueBtn, and its root through getRoot().
   */
  @NonNull
  public final SdFragmentCurrentOrderFooterBinding currentOrderFoot;

  /**
   * Three separate text views named for empty or error states. Each is its own reference, so
   * changing one does not affect the others.
   */
  @NonNull
  public final AppCompatTextView deliveryModeAddressEmpty;

  @NonNull
  public final AppCompatTextView deliveryModeCarErrorEmpty;

  @NonNull
  public final AppCompatTextView deliveryModeErrorEmpty;

  @NonNull
  public final AppCompatTextView deliveryModeTitle;

  /**
   * Nested binding for an included item layout; like currentOrderFoot, it is a binding object and
   * not a View.
   */
  @NonNull
  public final SdItemEstablishmentBinding establishmentLayout;

  /**
   * Input fields come in pairs: the TextInputEditText holds the typed text, and the
   * TextInputLayout around it is where Material hint and error state are set. Changing the view
   * type of either half means changing the matching constructor parameter and the cast in the
   * subclass.
   */
  @NonNull
  public final TextInputEditText extrasDeliveryCineSocialVehicleColorInput;

  @NonNull
  public final TextInputLayout extrasDeliveryCineSocialVehicleColorLayout;

  @NonNull
  public final TextInputEditText extrasDeliveryCineSocialVehicleSpotInput;

  @NonNull
  public final TextInputLayout extrasDeliveryCineSocialVehicleSpotLayout;

  @NonNull
  public final TextInputEditText extrasDeliveryCustomerNameInput;

  @NonNull
  public final TextInputLayout extrasDeliveryCustomerNameLayout;

  /**
   * There is one extras container for each of the address, cine social, pickup, pump and table
   * modes. Each container groups the input pairs whose names carry the same mode word.
   */
  @NonNull
  public final LinearLayout extrasDeliveryModeAddressLayout;

  @NonNull
  public final LinearLayout extrasDeliveryModeCineSocialLayout;

  @NonNull
  public final LinearLayout extrasDeliveryModePickupLayout;

  @NonNull
  public final LinearLayout extrasDeliveryModePumpLayout;

  @NonNull
  public final LinearLayout extrasDeliveryModeTableLayout;

  /**
   * The note and customer name pairs carry no mode word in their names, unlike the pump, table and
   * vehicle pairs.
   */
  @NonNull
  public final TextInputEditText extrasDeliveryNoteInput;

  @NonNull
  public final TextInputLayout extrasDeliveryNoteLayout;

  @NonNull
  public final TextInputEditText extrasDeliveryPumpNumberInput;

  @NonNull
  public final TextInputLayout extrasDeliveryPumpNumberLayout;

  @NonNull
  public final TextInputEditText extrasDeliveryTableNumberInput;

  @NonNull
  public final TextInputLayout extrasDeliveryTableNumberLayout;

  /**
   * Field names follow the layout ids in camel case, as with R.id.current_order_resume and
   * currentOrderResume in the footer. So the Adress spelling here matches the id, and renaming the
   * field means renaming the id too.
   */
  @NonNull
  public final AppCompatImageView imgDeliveryModeAdress;

  @NonNull
  public final AppCompatImageView imgDeliveryModeCar;

  @NonNull
  public final AppCompatImageView imgDeliveryModeCarCineSocial;

  @NonNull
  public final AppCompatImageView imgDeliveryModePickup;

  @NonNull
  public final AppCompatImageView imgDeliveryModePump;

  @NonNull
  public final AppCompatImageView imgDeliveryModeTable;

  /**
   * Container for each delivery mode; the img and text fields with the same suffix form one choice
   * with it, six in all.
   */
  @NonNull
  public final LinearLayout layoutDeliveryModeAdress;

  @NonNull
  public final LinearLayout layoutDeliveryModeCar;

  @NonNull
  public final LinearLayout layoutDeliveryModeCarCineSocial;

  @NonNull
  public final LinearLayout layoutDeliveryModePickup;

  @NonNull
  public final LinearLayout layoutDeliveryModePump;

  @NonNull
  public final LinearLayout layoutDeliveryModeTable;

  /**
   * layoutDeliveryModes is a separate LinearLayout from the six per-mode containers and the
   * cardMode containers.
   */
  @NonNull
  public final LinearLayout layoutDeliveryModes;

  /**
   * A single error text for the payment section, apart from the per-choice texts below.
   */
  @NonNull
  public final AppCompatTextView paymentError;

  /**
   * Card, money and wallet each have a LinearLayout, an image and a text. The wallet image field
   * ends in Img, not Image.
   */
  @NonNull
  public final LinearLayout paymentModeCard;

  @NonNull
  public final AppCompatImageView paymentModeCardImage;

  @NonNull
  public final AppCompatTextView paymentModeCardTxt;

  @NonNull
  public final LinearLayout paymentModeContainer;

  @NonNull
  public final LinearLayout paymentModeMoney;

  @NonNull
  public final AppCompatImageView paymentModeMoneyImage;

  @NonNull
  public final AppCompatTextView paymentModeMoneyTxt;

  @NonNull
  public final LinearLayout paymentModeWallet;

  @NonNull
  public final AppCompatImageView paymentModeWalletImg;

  @NonNull
  public final AppCompatTextView paymentModeWalletTxt;

  /**
   * paymentModes and paymentModeContainer are two distinct LinearLayout references; neither is one
   * of the three choice views.
   */
  @NonNull
  public final LinearLayout paymentModes;

  /**
   * A ScrollView takes only one direct child, so extra top-level content inside it needs a
   * wrapping container.
   */
  @NonNull
  public final ScrollView scrollViewRoot;

  @NonNull
  public final LinearLayout sdContentOptions;

  /**
   * Source group: an icon, labels, names, change texts and a photo. Each Adress variant is a
   * separate view beside its plain counterpart.
   */
  @NonNull
  public final AppCompatImageView sourceAddressIcon;

  @NonNull
  public final AppCompatTextView sourceChange;

  @NonNull
  public final AppCompatTextView sourceChangeAdress;

  @NonNull
  public final AppCompatTextView sourceLabel;

  @NonNull
  public final AppCompatTextView sourceLabelAdress;

  @NonNull
  public final AppCompatTextView sourceName;

  @NonNull
  public final AppCompatTextView sourceNameAddress;

  @NonNull
  public final AppCompatTextView sourceNameAddressCity;

  /**
   * CircleImageView comes from the de.hdodenhof library and extends ImageView, so code that sets
   * images on an ImageView works on it.
   */
  @NonNull
  public final CircleImageView sourcePhoto;

  /**
   * spContentContainer, spMessage and spTitle share the sp prefix and form one container with a
   * title and a message text.
   */
  @NonNull
  public final LinearLayout spContentContainer;

  @NonNull
  public final AppCompatTextView spMessage;

  @NonNull
  public final AppCompatTextView spTitle;

  /**
   * This field pairs with textChargevalueLayout like the extras inputs. Its content is an Editable
   * of text, and nothing here converts it to a number.
   */
  @NonNull
  public final TextInputEditText textChargevalue;

  @NonNull
  public final TextInputLayout textChargevalueLayout;

  /**
   * Text view per delivery mode, matching the img and layout fields with the same suffix.
   */
  @NonNull
  public final AppCompatTextView textDeliveryModeAddress;

  @NonNull
  public final AppCompatTextView textDeliveryModeCar;

  @NonNull
  public final AppCompatTextView textDeliveryModeCarCineSocial;

  @NonNull
  public final AppCompatTextView textDeliveryModePickup;

  @NonNull
  public final AppCompatTextView textDeliveryModePump;

  @NonNull
  public final AppCompatTextView textDeliveryModeTable;

  /**
   * Stores each argument into the final field with the same name, with parameters in alphabetical
   * order. The two nested bindings arrive as finished objects, so the footer and item fields are
   * ready as soon as this constructor returns. _localFieldCount goes to ViewDataBinding as the
   * number of observable fields the subclass tracks.
   */
  protected SdFragmentCurrentOrderInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout cardModeAddress, LinearLayout cardModeDelivery,
      SdFragmentCurrentOrderFooterBinding currentOrderFoot,
      AppCompatTextView deliveryModeAddressEmpty, AppCompatTextView deliveryModeCarErrorEmpty,
      AppCompatTextView deliveryModeErrorEmpty, AppCompatTextView deliveryModeTitle,
      SdItemEstablishmentBinding establishmentLayout,
      TextInputEditText extrasDeliveryCineSocialVehicleColorInput,
      TextInputLayout extrasDeliveryCineSocialVehicleColorLayout,
      TextInputEditText extrasDeliveryCineSocialVehicleSpotInput,
      TextInputLayout extrasDeliveryCineSocialVehicleSpotLayout,
      TextInputEditText extrasDeliveryCustomerNameInput,
      TextInputLayout extrasDeliveryCustomerNameLayout,
      LinearLayout extrasDeliveryModeAddressLayout,
      LinearLayout extrasDeliveryModeCineSocialLayout,
      LinearLayout extrasDeliveryModePickupLayout, LinearLayout extrasDeliveryModePumpLayout,
      LinearLayout extrasDeliveryModeTableLayout, TextInputEditText extrasDeliveryNoteInput,
      TextInputLayout extrasDeliveryNoteLayout,
      TextInputEditText extrasDeliveryPumpNumberInput,
      TextInputLayout extrasDeliveryPumpNumberLayout,
      TextInputEditText extrasDeliveryTableNumberInput,
      TextInputLayout extrasDeliveryTableNumberLayout,
      AppCompatImageView imgDeliveryModeAdress, AppCompatImageView imgDeliveryModeCar,
      AppCompatImageView imgDeliveryModeCarCineSocial,
      AppCompatImageView imgDeliveryModePickup, AppCompatImageView imgDeliveryModePump,
      AppCompatImageView imgDeliveryModeTable, LinearLayout layoutDeliveryModeAdress,
      LinearLayout layoutDeliveryModeCar, LinearLayout layoutDeliveryModeCarCineSocial,
      LinearLayout layoutDeliveryModePickup, LinearLayout layoutDeliveryModePump,
      LinearLayout layoutDeliveryModeTable, LinearLayout layoutDeliveryModes,
      AppCompatTextView paymentError, LinearLayout paymentModeCard,
      AppCompatImageView paymentModeCardImage, AppCompatTextView paymentModeCardTxt,
      LinearLayout paymentModeContainer, LinearLayout paymentModeMoney,
      AppCompatImageView paymentModeMoneyImage, AppCompatTextView paymentModeMoneyTxt,
      LinearLayout paymentModeWallet, AppCompatImageView paymentModeWalletImg,
      AppCompatTextView paymentModeWalletTxt, LinearLayout paymentModes,
      ScrollView scrollViewRoot, LinearLayout sdContentOptions,
      AppCompatImageView sourceAddressIcon, AppCompatTextView sourceChange,
      AppCompatTextView sourceChangeAdress, AppCompatTextView sourceLabel,
      AppCompatTextView sourceLabelAdress, AppCompatTextView sourceName,
      AppCompatTextView sourceNameAddress, AppCompatTextView sourceNameAddressCity,
      CircleImageView sourcePhoto, LinearLayout spContentContainer, AppCompatTextView spMessage,
      AppCompatTextView spTitle, TextInputEditText textChargevalue,
      TextInputLayout textChargevalueLayout, AppCompatTextView textDeliveryModeAddress,
      AppCompatTextView textDeliveryModeCar, AppCompatTextView textDeliveryModeCarCineSocial,
      AppCompatTextView textDeliveryModePickup, AppCompatTextView textDeliveryModePump,
      AppCompatTextView textDeliveryModeTable) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardModeAddress = cardModeAddress;
    this.cardModeDelivery = cardModeDelivery;
    this.currentOrderFoot = currentOrderFoot;
    this.deliveryModeAddressEmpty = deliveryModeAddressEmpty;
    this.deliveryModeCarErrorEmpty = deliveryModeCarErrorEmpty;
    this.deliveryModeErrorEmpty = deliveryModeErrorEmpty;
    this.deliveryModeTitle = deliveryModeTitle;
    this.establishmentLayout = establishmentLayout;
    this.extrasDeliveryCineSocialVehicleColorInput = extrasDeliveryCineSocialVehicleColorInput;
    this.extrasDeliveryCineSocialVehicleColorLayout = extrasDeliveryCineSocialVehicleColorLayout;
    this.extrasDeliveryCineSocialVehicleSpotInput = extrasDeliveryCineSocialVehicleSpotInput;
    this.extrasDeliveryCineSocialVehicleSpotLayout = extrasDeliveryCineSocialVehicleSpotLayout;
    this.extrasDeliveryCustomerNameInput = extrasDeliveryCustomerNameInput;
    this.extrasDeliveryCustomerNameLayout = extrasDeliveryCustomerNameLayout;
    this.extrasDeliveryModeAddressLayout = extrasDeliveryModeAddressLayout;
    this.extrasDeliveryModeCineSocialLayout = extrasDeliveryModeCineSocialLayout;
    this.extrasDeliveryModePickupLayout = extrasDeliveryModePickupLayout;
    this.extrasDeliveryModePumpLayout = extrasDeliveryModePumpLayout;
    this.extrasDeliveryModeTableLayout = extrasDeliveryModeTableLayout;
    this.extrasDeliveryNoteInput = extrasDeliveryNoteInput;
    this.extrasDeliveryNoteLayout = extrasDeliveryNoteLayout;
    this.extrasDeliveryPumpNumberInput = extrasDeliveryPumpNumberInput;
    this.extrasDeliveryPumpNumberLayout = extrasDeliveryPumpNumberLayout;
    this.extrasDeliveryTableNumberInput = extrasDeliveryTableNumberInput;
    this.extrasDeliveryTableNumberLayout = extrasDeliveryTableNumberLayout;
    this.imgDeliveryModeAdress = imgDeliveryModeAdress;
    this.imgDeliveryModeCar = imgDeliveryModeCar;
    this.imgDeliveryModeCarCineSocial = imgDeliveryModeCarCineSocial;
    this.imgDeliveryModePickup = imgDeliveryModePickup;
    this.imgDeliveryModePump = imgDeliveryModePump;
    this.imgDeliveryModeTable = imgDeliveryModeTable;
    this.layoutDeliveryModeAdress = layoutDeliveryModeAdress;
    this.layoutDeliveryModeCar = layoutDeliveryModeCar;
    this.layoutDeliveryModeCarCineSocial = layoutDeliveryModeCarCineSocial;
    this.layoutDeliveryModePickup = layoutDeliveryModePickup;
    this.layoutDeliveryModePump = layoutDeliveryModePump;
    this.layoutDeliveryModeTable = layoutDeliveryModeTable;
    this.layoutDeliveryModes = layoutDeliveryModes;
    this.paymentError = paymentError;
    this.paymentModeCard = paymentModeCard;
    this.paymentModeCardImage = paymentModeCardImage;
    this.paymentModeCardTxt = paymentModeCardTxt;
    this.paymentModeContainer = paymentModeContainer;
    this.paymentModeMoney = paymentModeMoney;
    this.paymentModeMoneyImage = paymentModeMoneyImage;
    this.paymentModeMoneyTxt = paymentModeMoneyTxt;
    this.paymentModeWallet = paymentModeWallet;
    this.paymentModeWalletImg = paymentModeWalletImg;
    this.paymentModeWalletTxt = paymentModeWalletTxt;
    this.paymentModes = paymentModes;
    this.scrollViewRoot = scrollViewRoot;
    this.sdContentOptions = sdContentOptions;
    this.sourceAddressIcon = sourceAddressIcon;
    this.sourceChange = sourceChange;
    this.sourceChangeAdress = sourceChangeAdress;
    this.sourceLabel = sourceLabel;
    this.sourceLabelAdress = sourceLabelAdress;
    this.sourceName = sourceName;
    this.sourceNameAddress = sourceNameAddress;
    this.sourceNameAddressCity = sourceNameAddressCity;
    this.sourcePhoto = sourcePhoto;
    this.spContentContainer = spContentContainer;
    this.spMessage = spMessage;
    this.spTitle = spTitle;
    this.textChargevalue = textChargevalue;
    this.textChargevalueLayout = textChargevalueLayout;
    this.textDeliveryModeAddress = textDeliveryModeAddress;
    this.textDeliveryModeCar = textDeliveryModeCar;
    this.textDeliveryModeCarCineSocial = textDeliveryModeCarCineSocial;
    this.textDeliveryModePickup = textDeliveryModePickup;
    this.textDeliveryModePump = textDeliveryModePump;
    this.textDeliveryModeTable = textDeliveryModeTable;
  }

  /**
   * Same contract as the footer's inflate: root supplies layout parameters, and attachToRoot
   * decides whether the view is added to it. The call forwards with DataBindingUtil's default
   * component, which is null unless the app has set one.
   */
  @NonNull
  public static SdFragmentCurrentOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static SdFragmentCurrentOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // One call inflates the whole layout. The nested footer and item bindings are fields of the
    // result, not separate inflations the caller must make.
    return ViewDataBinding.<SdFragmentCurrentOrderInfoBinding>inflateInternal(inflater, R.layout.sd_fragment_current_order_info, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root gets no parent layout parameters until it is added to a
   * container.
   */
  @NonNull
  public static SdFragmentCurrentOrderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static SdFragmentCurrentOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false here match the three-argument form with no root.
    return ViewDataBinding.<SdFragmentCurrentOrderInfoBinding>inflateInternal(inflater, R.layout.sd_fragment_current_order_info, null, false, component);
  }

  /**
   * Binds an existing view hierarchy instead of inflating again, forwarding with the default
   * component.
   */
  public static SdFragmentCurrentOrderInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static SdFragmentCurrentOrderInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind resolves a binding for this layout id, and the cast relies on the view having
    // been inflated from this layout.
    return (SdFragmentCurrentOrderInfoBinding)bind(component, view, R.layout.sd_fragment_current_order_info);
  }
}
