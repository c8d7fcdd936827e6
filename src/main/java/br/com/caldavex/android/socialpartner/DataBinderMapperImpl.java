/*
 * Chooses which generated binding class to create for an inflated layout of this module, and
 * translates between binding tag strings, layout resource IDs and bindable property IDs. A layout
 * resource ID is first narrowed through a sparse lookup to a local constant from 1 to 29. The root
 * view's tag must then equal the one expected string for that layout before the matching binding
 * implementation is built. Two lazily loaded holder classes serve the reverse lookups by tag and
 * by property ID. IDs missing from the table yield null, and mappers from three other packages are
 * handed out through the dependency list.
 */
package br.com.caldavex.android.socialpartner;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.caldavex.android.socialpartner.databinding.SpActivityAddCardSuccessBindingImpl;
import br.com.caldavex.android.socialpartner.databinding.SpActivityCardDetailsBindingImpl;
import br.com.caldavex.android.socialpartner.databinding.SpActivityCardsBindingImpl;
import br.com.caldavex.android.socialpartner.databinding.SpActivityCardsSettingsBindingImpl;
import br.com.caldavex.android.socialpartner.databinding.SpActivityChangePasswordBindingImpl;
import br.com.caldavex.android.socialpartner.databinding.SpActivityFlowBindingImpl;
import br.com.caldavex.android.socialpartner.databinding.SpActivityQrcodeScannerBindingImpl;
import br.com.caldavex.android.socialpartner.databinding.SpActivityReceiptBindingImpl;
import br.com.caldavex.android.socialpartner.databinding.SpActivitySetupPasswordOnboardingBindingImpl;
import br.com.caldavex.android.socialpartner.databinding.SpContentDialogButtonsHorizontalBindingImpl;
import br.com.caldavex.android.socialpartner.databinding.SpContentDialogButtonsVerticalBindingImpl;
import br.com.caldavex.android.socialpartner.databinding.SpContentSpinnerDialogBindingImpl;
import br.com.caldavex.android.socialpartner.databinding.SpContentToolbarBindingImpl;
import br.com.caldavex.android.socialpartner.databinding.SpDialogSocialPartnerBindingImpl;
import br.com.caldavex.android.socialpartner.databinding.SpDialogSocialPartnerInputBindingImpl;
import br.com.caldavex.android.socialpartner.databinding.SpDialogSocialPartnerListBindingImpl;
import br.com.caldavex.android.socialpartner.databinding.SpFragmentAddCardBindingImpl;
import br.com.caldavex.android.socialpartner.databinding.SpFragmentAddCardWebViewBindingImpl;
import br.com.caldavex.android.socialpartner.databinding.SpFragmentCardsSettingsBindingImpl;
import br.com.caldavex.android.socialpartner.databinding.SpFragmentConfirmationCodeBindingImpl;
import br.com.caldavex.android.socialpartner.databinding.SpFragmentForgotPasswordConfirmEmailBindingImpl;
import br.com.caldavex.android.socialpartner.databinding.SpFragmentPasswordBindingImpl;
import br.com.caldavex.android.socialpartner.databinding.SpFragmentQrcodePaymentBindingImpl;
import br.com.caldavex.android.socialpartner.databinding.SpFragmentSetupPasswordOnboardingBindingImpl;
import br.com.caldavex.android.socialpartner.databinding.SpItemCardBindingImpl;
import br.com.caldavex.android.socialpartner.databinding.SpItemHeaderStickyBindingImpl;
import br.com.caldavex.android.socialpartner.databinding.SpItemProductPaymentBindingImpl;
import br.com.caldavex.android.socialpartner.databinding.SpItemReceiptBindingImpl;
import br.com.caldavex.android.socialpartner.databinding.SpPlasticCardViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no per-instance state; every lookup table is static, so any number of instances answer
 * identically.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout constants run from 1 to 29 without gaps. 0 is kept free because
   * SparseIntArray.get returns 0 for an ID that was never put, and the binder methods read 0 as an
   * unknown layout.
   */
  private static final int LAYOUT_SPACTIVITYADDCARDSUCCESS = 1;

  private static final int LAYOUT_SPACTIVITYCARDDETAILS = 2;

  private static final int LAYOUT_SPACTIVITYCARDS = 3;

  private static final int LAYOUT_SPACTIVITYCARDSSETTINGS = 4;

  private static final int LAYOUT_SPACTIVITYCHANGEPASSWORD = 5;

  private static final int LAYOUT_SPACTIVITYFLOW = 6;

  private static final int LAYOUT_SPACTIVITYQRCODESCANNER = 7;

  private static final int LAYOUT_SPACTIVITYRECEIPT = 8;

  private static final int LAYOUT_SPACTIVITYSETUPPASSWORDONBOARDING = 9;

  private static final int LAYOUT_SPCONTENTDIALOGBUTTONSHORIZONTAL = 10;

  private static final int LAYOUT_SPCONTENTDIALOGBUTTONSVERTICAL = 11;

  private static final int LAYOUT_SPCONTENTSPINNERDIALOG = 12;

  private static final int LAYOUT_SPCONTENTTOOLBAR = 13;

  private static final int LAYOUT_SPDIALOGSOCIALPARTNER = 14;

  private static final int LAYOUT_SPDIALOGSOCIALPARTNERINPUT = 15;

  private static final int LAYOUT_SPDIALOGSOCIALPARTNERLIST = 16;

  private static final int LAYOUT_SPFRAGMENTADDCARD = 17;

  private static final int LAYOUT_SPFRAGMENTADDCARDWEBVIEW = 18;

  private static final int LAYOUT_SPFRAGMENTCARDSSETTINGS = 19;

  private static final int LAYOUT_SPFRAGMENTCONFIRMATIONCODE = 20;

  private static final int LAYOUT_SPFRAGMENTFORGOTPASSWORDCONFIRMEMAIL = 21;

  private static final int LAYOUT_SPFRAGMENTPASSWORD = 22;

  private static final int LAYOUT_SPFRAGMENTQRCODEPAYMENT = 23;

  private static final int LAYOUT_SPFRAGMENTSETUPPASSWORDONBOARDING = 24;

  private static final int LAYOUT_SPITEMCARD = 25;

  private static final int LAYOUT_SPITEMHEADERSTICKY = 26;

  private static final int LAYOUT_SPITEMPRODUCTPAYMENT = 27;

  private static final int LAYOUT_SPITEMRECEIPT = 28;

  private static final int LAYOUT_SPPLASTICCARDVIEW = 29;

  /**
   * Initial capacity 29 equals the number of layouts put in the static block below, so the array
   * need not grow while it is filled.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(29);

  static {
    // Keys are the app's R.layout resource IDs and values are the local constants above; each
    // layout appears once, so a lookup never has to choose between entries.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sp_activity_add_card_success, LAYOUT_SPACTIVITYADDCARDSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sp_activity_card_details, LAYOUT_SPACTIVITYCARDDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sp_activity_cards, LAYOUT_SPACTIVITYCARDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sp_activity_cards_settings, LAYOUT_SPACTIVITYCARDSSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sp_activity_change_password, LAYOUT_SPACTIVITYCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sp_activity_flow, LAYOUT_SPACTIVITYFLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sp_activity_qrcode_scanner, LAYOUT_SPACTIVITYQRCODESCANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sp_activity_receipt, LAYOUT_SPACTIVITYRECEIPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sp_activity_setup_password_onboarding, LAYOUT_SPACTIVITYSETUPPASSWORDONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sp_content_dialog_buttons_horizontal, LAYOUT_SPCONTENTDIALOGBUTTONSHORIZONTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sp_content_dialog_buttons_vertical, LAYOUT_SPCONTENTDIALOGBUTTONSVERTICAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sp_content_spinner_dialog, LAYOUT_SPCONTENTSPINNERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sp_content_toolbar, LAYOUT_SPCONTENTTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sp_dialog_social_partner, LAYOUT_SPDIALOGSOCIALPARTNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sp_dialog_social_partner_input, LAYOUT_SPDIALOGSOCIALPARTNERINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sp_dialog_social_partner_list, LAYOUT_SPDIALOGSOCIALPARTNERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sp_fragment_add_card, LAYOUT_SPFRAGMENTADDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sp_fragment_add_card_web_view, LAYOUT_SPFRAGMENTADDCARDWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sp_fragment_cards_settings, LAYOUT_SPFRAGMENTCARDSSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sp_fragment_confirmation_code, LAYOUT_SPFRAGMENTCONFIRMATIONCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sp_fragment_forgot_password_confirm_email, LAYOUT_SPFRAGMENTFORGOTPASSWORDCONFIRMEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sp_fragment_password, LAYOUT_SPFRAGMENTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sp_fragment_qrcode_payment, LAYOUT_SPFRAGMENTQRCODEPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sp_fragment_setup_password_onboarding, LAYOUT_SPFRAGMENTSETUPPASSWORDONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sp_item_card, LAYOUT_SPITEMCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sp_item_header_sticky, LAYOUT_SPITEMHEADERSTICKY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sp_item_product_payment, LAYOUT_SPITEMPRODUCTPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sp_item_receipt, LAYOUT_SPITEMRECEIPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sp_plastic_card_view, LAYOUT_SPPLASTICCARDVIEW);
  }

  /**
   * Builds the binding for a single root view in three steps: resolve the local constant, require
   * a non-null tag, then compare that tag to the exact string expected for the layout. Example:
   * R.layout.sp_item_card resolves to 25, so a view tagged "layout/sp_item_card_0" yields a new
   * SpItemCardBindingImpl, while any other tag throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any ID not put in the static block gives 0 here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // On 0 the whole block is skipped and null is returned without the view ever being read.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A missing tag is rejected before the switch with a RuntimeException, so every case below
      // can assume a non-null tag; the cases differ only in the string they compare against and
      // the class they build.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case calls equals on the constant string rather than on the tag, which works for a
      // tag of any type. A tag that is not a String, even one with the same text such as a
      // StringBuilder, fails the test.
      switch(localizedLayoutId) {
        case  LAYOUT_SPACTIVITYADDCARDSUCCESS: {
          if ("layout/sp_activity_add_card_success_0".equals(tag)) {
            return new SpActivityAddCardSuccessBindingImpl(component, view);
          }
          // A wrong tag raises IllegalArgumentException naming the layout and the received tag. A
          // missing tag raises a plain RuntimeException instead, so the exception type tells the
          // two failures apart.
          throw new IllegalArgumentException("The tag for sp_activity_add_card_success is invalid. Received: " + tag);
        }
        case  LAYOUT_SPACTIVITYCARDDETAILS: {
          if ("layout/sp_activity_card_details_0".equals(tag)) {
            return new SpActivityCardDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sp_activity_card_details is invalid. Received: " + tag);
        }
        // Names where one extends another, like sp_activity_cards and sp_activity_cards_settings,
        // still get separate cases and exact tags, since equals compares the whole string and
        // never a prefix.
        case  LAYOUT_SPACTIVITYCARDS: {
          if ("layout/sp_activity_cards_0".equals(tag)) {
            return new SpActivityCardsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sp_activity_cards is invalid. Received: " + tag);
        }
        case  LAYOUT_SPACTIVITYCARDSSETTINGS: {
          if ("layout/sp_activity_cards_settings_0".equals(tag)) {
            return new SpActivityCardsSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sp_activity_cards_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_SPACTIVITYCHANGEPASSWORD: {
          if ("layout/sp_activity_change_password_0".equals(tag)) {
            return new SpActivityChangePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sp_activity_change_password is invalid. Received: " + tag);
        }
        case  LAYOUT_SPACTIVITYFLOW: {
          if ("layout/sp_activity_flow_0".equals(tag)) {
            return new SpActivityFlowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sp_activity_flow is invalid. Received: " + tag);
        }
        case  LAYOUT_SPACTIVITYQRCODESCANNER: {
          if ("layout/sp_activity_qrcode_scanner_0".equals(tag)) {
            return new SpActivityQrcodeScannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sp_activity_qrcode_scanner is invalid. Received: " + tag);
        }
        case  LAYOUT_SPACTIVITYRECEIPT: {
          if ("layout/sp_activity_receipt_0".equals(tag)) {
            return new SpActivityReceiptBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sp_activity_receipt is invalid. Received: " + tag);
        }
        // The activity and fragment onboarding layouts have their own constants (9 and 24), their
        // own tags and their own binding classes; no two cases share a class.
        case  LAYOUT_SPACTIVITYSETUPPASSWORDONBOARDING: {
          if ("layout/sp_activity_setup_password_onboarding_0".equals(tag)) {
            return new SpActivitySetupPasswordOnboardingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sp_activity_setup_password_onboarding is invalid. Received: " + tag);
        }
        case  LAYOUT_SPCONTENTDIALOGBUTTONSHORIZONTAL: {
          if ("layout/sp_content_dialog_buttons_horizontal_0".equals(tag)) {
            return new SpContentDialogButtonsHorizontalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sp_content_dialog_buttons_horizontal is invalid. Received: " + tag);
        }
        case  LAYOUT_SPCONTENTDIALOGBUTTONSVERTICAL: {
          if ("layout/sp_content_dialog_buttons_vertical_0".equals(tag)) {
            return new SpContentDialogButtonsVerticalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sp_content_dialog_buttons_vertical is invalid. Received: " + tag);
        }
        case  LAYOUT_SPCONTENTSPINNERDIALOG: {
          if ("layout/sp_content_spinner_dialog_0".equals(tag)) {
            return new SpContentSpinnerDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sp_content_spinner_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_SPCONTENTTOOLBAR: {
          if ("layout/sp_content_toolbar_0".equals(tag)) {
            return new SpContentToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sp_content_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_SPDIALOGSOCIALPARTNER: {
          if ("layout/sp_dialog_social_partner_0".equals(tag)) {
            return new SpDialogSocialPartnerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sp_dialog_social_partner is invalid. Received: " + tag);
        }
        case  LAYOUT_SPDIALOGSOCIALPARTNERINPUT: {
          if ("layout/sp_dialog_social_partner_input_0".equals(tag)) {
            return new SpDialogSocialPartnerInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sp_dialog_social_partner_input is invalid. Received: " + tag);
        }
        case  LAYOUT_SPDIALOGSOCIALPARTNERLIST: {
          if ("layout/sp_dialog_social_partner_list_0".equals(tag)) {
            return new SpDialogSocialPartnerListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sp_dialog_social_partner_list is invalid. Received: " + tag);
        }
        case  LAYOUT_SPFRAGMENTADDCARD: {
          if ("layout/sp_fragment_add_card_0".equals(tag)) {
            return new SpFragmentAddCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sp_fragment_add_card is invalid. Received: " + tag);
        }
        // Here too the tag for sp_fragment_add_card_web_view must match in full; the tag of
        // sp_fragment_add_card would be rejected by this case.
        case  LAYOUT_SPFRAGMENTADDCARDWEBVIEW: {
          if ("layout/sp_fragment_add_card_web_view_0".equals(tag)) {
            return new SpFragmentAddCardWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sp_fragment_add_card_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SPFRAGMENTCARDSSETTINGS: {
          if ("layout/sp_fragment_cards_settings_0".equals(tag)) {
            return new SpFragmentCardsSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sp_fragment_cards_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_SPFRAGMENTCONFIRMATIONCODE: {
          if ("layout/sp_fragment_confirmation_code_0".equals(tag)) {
            return new SpFragmentConfirmationCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sp_fragment_confirmation_code is invalid. Received: " + tag);
        }
        case  LAYOUT_SPFRAGMENTFORGOTPASSWORDCONFIRMEMAIL: {
          if ("layout/sp_fragment_forgot_password_confirm_email_0".equals(tag)) {
            return new SpFragmentForgotPasswordConfirmEmailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sp_fragment_forgot_password_confirm_email is invalid. Received: " + tag);
        }
        case  LAYOUT_SPFRAGMENTPASSWORD: {
          if ("layout/sp_fragment_password_0".equals(tag)) {
            return new SpFragmentPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sp_fragment_password is invalid. Received: " + tag);
        }
        case  LAYOUT_SPFRAGMENTQRCODEPAYMENT: {
          if ("layout/sp_fragment_qrcode_payment_0".equals(tag)) {
            return new SpFragmentQrcodePaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sp_fragment_qrcode_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_SPFRAGMENTSETUPPASSWORDONBOARDING: {
          if ("layout/sp_fragment_setup_password_onboarding_0".equals(tag)) {
            return new SpFragmentSetupPasswordOnboardingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sp_fragment_setup_password_onboarding is invalid. Received: " + tag);
        }
        case  LAYOUT_SPITEMCARD: {
          if ("layout/sp_item_card_0".equals(tag)) {
            return new SpItemCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sp_item_card is invalid. Received: " + tag);
        }
        case  LAYOUT_SPITEMHEADERSTICKY: {
          if ("layout/sp_item_header_sticky_0".equals(tag)) {
            return new SpItemHeaderStickyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sp_item_header_sticky is invalid. Received: " + tag);
        }
        case  LAYOUT_SPITEMPRODUCTPAYMENT: {
          if ("layout/sp_item_product_payment_0".equals(tag)) {
            return new SpItemProductPaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sp_item_product_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_SPITEMRECEIPT: {
          if ("layout/sp_item_receipt_0".equals(tag)) {
            return new SpItemReceiptBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sp_item_receipt is invalid. Received: " + tag);
        }
        // Last case, local constant 29. Adding a layout means adding a constant, an entry in the
        // static block, a case here and a tag entry in InnerLayoutIdLookup. Without these, the
        // layout gets null from this method or 0 from getLayoutId.
        case  LAYOUT_SPPLASTICCARDVIEW: {
          if ("layout/sp_plastic_card_view_0".equals(tag)) {
            return new SpPlasticCardViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sp_plastic_card_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for an unknown layout ID. A known ID always returns or throws inside its case,
    // since the switch covers all 29 constants the lookup can yield.
    return null;
  }

  /**
   * Variant for layouts whose root is several views. It checks only that the first view carries a
   * tag and returns null for every input, known layout or not; none of the 29 bindings is built
   * here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always in range.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same lookup as the single-view method, so an unknown ID skips the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; later views in the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: maps a binding tag string to its R.layout ID.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map, the same value an unknown tag gets, so
    // callers see one sentinel for both cases.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/sp_fragment_password_0" gives R.layout.sp_fragment_password; a tag without
    // the exact prefix and suffix, such as "sp_fragment_password", finds no key.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null check, so an absent key cannot cause a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a bindable property ID to its name through InnerBrLookup. An ID outside 0 to 8, such as 9
   * or -1, gets null from SparseArray.get, so callers must handle a null name.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns mappers from three other packages, one instance each, in a fixed order: the base
   * adapters mapper first, then the customization and payment mappers. A new list and new mapper
   * objects are created on every call, so nothing is shared between callers.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new br.com.caldavex.customization.DataBinderMapperImpl());
    result.add(new br.com.caldavex.payment.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: the JVM runs its static block only on the first access to sKeys. The name table
   * is therefore built when convertBrIdToString first runs, not when the mapper class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 9 matches the nine entries, IDs 0 through 8.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      // IDs are put in ascending order, one name each. SparseArray keeps its keys sorted and finds
      // them by binary search, so lookups stay fast regardless of insertion order.
      sKeys.put(0, "_all");
      sKeys.put(1, "background");
      sKeys.put(2, "dataObject");
      sKeys.put(3, "handler");
      sKeys.put(4, "iconLeft");
      sKeys.put(5, "showShadow");
      sKeys.put(6, "subtitle");
      sKeys.put(7, "title");
      sKeys.put(8, "viewModel");
    }
  }

  /**
   * Second holder class, loaded on the first getLayoutId call with a non-null tag. It mirrors
   * INTERNAL_LAYOUT_ID_LOOKUP in the other direction, from tag string to R.layout ID.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 29 becomes a table of 32 with threshold 24 at the default load factor 0.75, so the
     * 25th put resizes the map once. That cost is paid only during the one-time fill.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(29);

    static {
      // Each tag string here must equal, character for character, the one compared in the matching
      // case of getDataBinder, or the two directions of lookup disagree.
      sKeys.put("layout/sp_activity_add_card_success_0", R.layout.sp_activity_add_card_success);
      sKeys.put("layout/sp_activity_card_details_0", R.layout.sp_activity_card_details);
      sKeys.put("layout/sp_activity_cards_0", R.layout.sp_activity_cards);
      sKeys.put("layout/sp_activity_cards_settings_0", R.layout.sp_activity_cards_settings);
      sKeys.put("layout/sp_activity_change_password_0", R.layout.sp_activity_change_password);
      sKeys.put("layout/sp_activity_flow_0", R.layout.sp_activity_flow);
      sKeys.put("layout/sp_activity_qrcode_scanner_0", R.layout.sp_activity_qrcode_scanner);
      sKeys.put("layout/sp_activity_receipt_0", R.layout.sp_activity_receipt);
      sKeys.put("layout/sp_activity_setup_password_onboarding_0", R.layout.sp_activity_setup_password_onboarding);
      sKeys.put("layout/sp_content_dialog_buttons_horizontal_0", R.layout.sp_content_dialog_buttons_horizontal);
      sKeys.put("layout/sp_content_dialog_buttons_vertical_0", R.layout.sp_content_dialog_buttons_vertical);
      sKeys.put("layout/sp_content_spinner_dialog_0", R.layout.sp_content_spinner_dialog);
      sKeys.put("layout/sp_content_toolbar_0", R.layout.sp_content_toolbar);
      sKeys.put("layout/sp_dialog_social_partner_0", R.layout.sp_dialog_social_partner);
      sKeys.put("layout/sp_dialog_social_partner_input_0", R.layout.sp_dialog_social_partner_input);
      sKeys.put("layout/sp_dialog_social_partner_list_0", R.layout.sp_dialog_social_partner_list);
      sKeys.put("layout/sp_fragment_add_card_0", R.layout.sp_fragment_add_card);
      sKeys.put("layout/sp_fragment_add_card_web_view_0", R.layout.sp_fragment_add_card_web_view);
      sKeys.put("layout/sp_fragment_cards_settings_0", R.layout.sp_fragment_cards_settings);
      sKeys.put("layout/sp_fragment_confirmation_code_0", R.layout.sp_fragment_confirmation_code);
      sKeys.put("layout/sp_fragment_forgot_password_confirm_email_0", R.layout.sp_fragment_forgot_password_confirm_email);
      sKeys.put("layout/sp_fragment_password_0", R.layout.sp_fragment_password);
      sKeys.put("layout/sp_fragment_qrcode_payment_0", R.layout.sp_fragment_qrcode_payment);
      sKeys.put("layout/sp_fragment_setup_password_onboarding_0", R.layout.sp_fragment_setup_password_onboarding);
      sKeys.put("layout/sp_item_card_0", R.layout.sp_item_card);
      sKeys.put("layout/sp_item_header_sticky_0", R.layout.sp_item_header_sticky);
      sKeys.put("layout/sp_item_product_payment_0", R.layout.sp_item_product_payment);
      sKeys.put("layout/sp_item_receipt_0", R.layout.sp_item_receipt);
      sKeys.put("layout/sp_plastic_card_view_0", R.layout.sp_plastic_card_view);
    }
  }
}
