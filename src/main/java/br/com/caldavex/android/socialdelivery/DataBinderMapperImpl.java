/*
 * Resolves which data binding class to build for an inflated view of one of 48 layouts in this
 * package, and answers the reverse lookups the binding framework asks of a mapper. A layout
 * resource id is first turned into a small local number through INTERNAL_LAYOUT_ID_LOOKUP. A
 * switch on that number then checks the root view's tag against the expected "layout/<name>_0"
 * string and constructs the matching binding implementation. getLayoutId goes the other way, from
 * tag string to resource id, and convertBrIdToString turns a bindable property index into its
 * name. Every table is static and filled in a static initializer, and the class has no instance
 * fields, so no call order or setup is needed.
 */
package br.com.caldavex.android.socialdelivery;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.caldavex.android.socialdelivery.databinding.SdActivityAddAddressBindingImpl;
import br.com.caldavex.android.socialdelivery.databinding.SdActivityAddVehicleBindingImpl;
import br.com.caldavex.android.socialdelivery.databinding.SdActivityAddressBindingImpl;
import br.com.caldavex.android.socialdelivery.databinding.SdActivityAddressMapBindingImpl;
import br.com.caldavex.android.socialdelivery.databinding.SdActivityCategoryFilterBindingImpl;
import br.com.caldavex.android.socialdelivery.databinding.SdActivityEstablishmentDetailsBindingImpl;
import br.com.caldavex.android.socialdelivery.databinding.SdActivityHelpBindingImpl;
import br.com.caldavex.android.socialdelivery.databinding.SdActivityLegalDocumentsBindingImpl;
import br.com.caldavex.android.socialdelivery.databinding.SdActivityOrderBindingImpl;
import br.com.caldavex.android.socialdelivery.databinding.SdActivityProductBindingImpl;
import br.com.caldavex.android.socialdelivery.databinding.SdActivityProductDetailsBindingImpl;
import br.com.caldavex.android.socialdelivery.databinding.SdActivityProfileBindingImpl;
import br.com.caldavex.android.socialdelivery.databinding.SdActivitySearchBindingImpl;
import br.com.caldavex.android.socialdelivery.databinding.SdActivityVehicleBindingImpl;
import br.com.caldavex.android.socialdelivery.databinding.SdContentAddRemoveBindingImpl;
import br.com.caldavex.android.socialdelivery.databinding.SdContentAddRemoveSmallBindingImpl;
import br.com.caldavex.android.socialdelivery.databinding.SdContentToolbarMenuBindingImpl;
import br.com.caldavex.android.socialdelivery.databinding.SdFragmentCurrentOrderFooterBindingImpl;
import br.com.caldavex.android.socialdelivery.databinding.SdFragmentCurrentOrderInfoBindingImpl;
import br.com.caldavex.android.socialdelivery.databinding.SdFragmentCurrentOrderProductsBindingImpl;
import br.com.caldavex.android.socialdelivery.databinding.SdFragmentCurrentOrderSnackBindingImpl;
import br.com.caldavex.android.socialdelivery.databinding.SdFragmentLegalDocumentsBindingImpl;
import br.com.caldavex.android.socialdelivery.databinding.SdFragmentListBindingImpl;
import br.com.caldavex.android.socialdelivery.databinding.SdFragmentListWithEmptyViewBindingImpl;
import br.com.caldavex.android.socialdelivery.databinding.SdFragmentOrderDetailsBindingImpl;
import br.com.caldavex.android.socialdelivery.databinding.SdFragmentOrderInfoBindingImpl;
import br.com.caldavex.android.socialdelivery.databinding.SdFragmentPlaceBindingImpl;
import br.com.caldavex.android.socialdelivery.databinding.SdFragmentProfileBindingImpl;
import br.com.caldavex.android.socialdelivery.databinding.SdItemAdditionalBindingImpl;
import br.com.caldavex.android.socialdelivery.databinding.SdItemCardAddressBindingImpl;
import br.com.caldavex.android.socialdelivery.databinding.SdItemCardVehicleBindingImpl;
import br.com.caldavex.android.socialdelivery.databinding.SdItemCategoryBindingImpl;
import br.com.caldavex.android.socialdelivery.databinding.SdItemDividerDottedBindingImpl;
import br.com.caldavex.android.socialdelivery.databinding.SdItemDividerSilverBindingImpl;
import br.com.caldavex.android.socialdelivery.databinding.SdItemEstablishmentBindingImpl;
import br.com.caldavex.android.socialdelivery.databinding.SdItemHeaderAdditionalBindingImpl;
import br.com.caldavex.android.socialdelivery.databinding.SdItemMenuProductBindingImpl;
import br.com.caldavex.android.socialdelivery.databinding.SdItemMenuPromotionBindingImpl;
import br.com.caldavex.android.socialdelivery.databinding.SdItemOrderAdditionalBindingImpl;
import br.com.caldavex.android.socialdelivery.databinding.SdItemOrderBindingImpl;
import br.com.caldavex.android.socialdelivery.databinding.SdItemOrderDetailBindingImpl;
import br.com.caldavex.android.socialdelivery.databinding.SdItemOrderHeaderAdditionalBindingImpl;
import br.com.caldavex.android.socialdelivery.databinding.SdItemOrderProductBindingImpl;
import br.com.caldavex.android.socialdelivery.databinding.SdItemProdcutAdditionalTitleBindingImpl;
import br.com.caldavex.android.socialdelivery.databinding.SdItemProdcutBottomBindingImpl;
import br.com.caldavex.android.socialdelivery.databinding.SdItemProdcutHeaderBindingImpl;
import br.com.caldavex.android.socialdelivery.databinding.SdItemProductBindingImpl;
import br.com.caldavex.android.socialdelivery.databinding.SdItemSearchHistoryBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Mapper for this package's layouts. It holds no instance fields, so any number of instances
 * behave the same, and every lookup reads only the static tables below.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 48 with no gaps and no zero, because SparseIntArray.get
   * returns 0 for a missing key. getDataBinder relies on that zero to tell an unknown resource id
   * from a known one. A new layout needs four things kept in step: a number here, a put in the
   * static block, a switch case, and a tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_SDACTIVITYADDADDRESS = 1;

  private static final int LAYOUT_SDACTIVITYADDVEHICLE = 2;

  private static final int LAYOUT_SDACTIVITYADDRESS = 3;

  private static final int LAYOUT_SDACTIVITYADDRESSMAP = 4;

  private static final int LAYOUT_SDACTIVITYCATEGORYFILTER = 5;

  private static final int LAYOUT_SDACTIVITYESTABLISHMENTDETAILS = 6;

  private static final int LAYOUT_SDACTIVITYHELP = 7;

  private static final int LAYOUT_SDACTIVITYLEGALDOCUMENTS = 8;

  private static final int LAYOUT_SDACTIVITYORDER = 9;

  private static final int LAYOUT_SDACTIVITYPRODUCT = 10;

  private static final int LAYOUT_SDACTIVITYPRODUCTDETAILS = 11;

  private static final int LAYOUT_SDACTIVITYPROFILE = 12;

  private static final int LAYOUT_SDACTIVITYSEARCH = 13;

  private static final int LAYOUT_SDACTIVITYVEHICLE = 14;

  private static final int LAYOUT_SDCONTENTADDREMOVE = 15;

  private static final int LAYOUT_SDCONTENTADDREMOVESMALL = 16;

  private static final int LAYOUT_SDCONTENTTOOLBARMENU = 17;

  private static final int LAYOUT_SDFRAGMENTCURRENTORDERFOOTER = 18;

  private static final int LAYOUT_SDFRAGMENTCURRENTORDERINFO = 19;

  private static final int LAYOUT_SDFRAGMENTCURRENTORDERPRODUCTS = 20;

  private static final int LAYOUT_SDFRAGMENTCURRENTORDERSNACK = 21;

  private static final int LAYOUT_SDFRAGMENTLEGALDOCUMENTS = 22;

  private static final int LAYOUT_SDFRAGMENTLIST = 23;

  private static final int LAYOUT_SDFRAGMENTLISTWITHEMPTYVIEW = 24;

  private static final int LAYOUT_SDFRAGMENTORDERDETAILS = 25;

  private static final int LAYOUT_SDFRAGMENTORDERINFO = 26;

  private static final int LAYOUT_SDFRAGMENTPLACE = 27;

  private static final int LAYOUT_SDFRAGMENTPROFILE = 28;

  private static final int LAYOUT_SDITEMADDITIONAL = 29;

  private static final int LAYOUT_SDITEMCARDADDRESS = 30;

  private static final int LAYOUT_SDITEMCARDVEHICLE = 31;

  private static final int LAYOUT_SDITEMCATEGORY = 32;

  private static final int LAYOUT_SDITEMDIVIDERDOTTED = 33;

  private static final int LAYOUT_SDITEMDIVIDERSILVER = 34;

  private static final int LAYOUT_SDITEMESTABLISHMENT = 35;

  private static final int LAYOUT_SDITEMHEADERADDITIONAL = 36;

  private static final int LAYOUT_SDITEMMENUPRODUCT = 37;

  private static final int LAYOUT_SDITEMMENUPROMOTION = 38;

  private static final int LAYOUT_SDITEMORDER = 39;

  private static final int LAYOUT_SDITEMORDERADDITIONAL = 40;

  private static final int LAYOUT_SDITEMORDERDETAIL = 41;

  private static final int LAYOUT_SDITEMORDERHEADERADDITIONAL = 42;

  private static final int LAYOUT_SDITEMORDERPRODUCT = 43;

  /**
   * The spelling prodcut is shared by this constant, the layout resource name, the tag literal in
   * the switch and the key in InnerLayoutIdLookup. All four must stay character-for-character
   * identical for lookups to succeed.
   */
  private static final int LAYOUT_SDITEMPRODCUTADDITIONALTITLE = 44;

  private static final int LAYOUT_SDITEMPRODCUTBOTTOM = 45;

  private static final int LAYOUT_SDITEMPRODCUTHEADER = 46;

  private static final int LAYOUT_SDITEMPRODUCT = 47;

  /**
   * Highest local number. It equals the count of layouts, which is also the initial capacity given
   * to INTERNAL_LAYOUT_ID_LOOKUP and to the map in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_SDITEMSEARCHHISTORY = 48;

  /**
   * Maps each R.layout resource id, whose value comes from the resource build rather than this
   * file, to the dense local number used by the switch in getDataBinder. It is sized for exactly
   * the 48 pairs put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(48);

  static {
    // Each put pairs one resource id with one local number. A layout whose resource id is missing
    // from this block makes getDataBinder return null for its views, even though its switch case
    // exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sd_activity_add_address, LAYOUT_SDACTIVITYADDADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sd_activity_add_vehicle, LAYOUT_SDACTIVITYADDVEHICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sd_activity_address, LAYOUT_SDACTIVITYADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sd_activity_address_map, LAYOUT_SDACTIVITYADDRESSMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sd_activity_category_filter, LAYOUT_SDACTIVITYCATEGORYFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sd_activity_establishment_details, LAYOUT_SDACTIVITYESTABLISHMENTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sd_activity_help, LAYOUT_SDACTIVITYHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sd_activity_legal_documents, LAYOUT_SDACTIVITYLEGALDOCUMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sd_activity_order, LAYOUT_SDACTIVITYORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sd_activity_product, LAYOUT_SDACTIVITYPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sd_activity_product_details, LAYOUT_SDACTIVITYPRODUCTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sd_activity_profile, LAYOUT_SDACTIVITYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sd_activity_search, LAYOUT_SDACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sd_activity_vehicle, LAYOUT_SDACTIVITYVEHICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sd_content_add_remove, LAYOUT_SDCONTENTADDREMOVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sd_content_add_remove_small, LAYOUT_SDCONTENTADDREMOVESMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sd_content_toolbar_menu, LAYOUT_SDCONTENTTOOLBARMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sd_fragment_current_order_footer, LAYOUT_SDFRAGMENTCURRENTORDERFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sd_fragment_current_order_info, LAYOUT_SDFRAGMENTCURRENTORDERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sd_fragment_current_order_products, LAYOUT_SDFRAGMENTCURRENTORDERPRODUCTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sd_fragment_current_order_snack, LAYOUT_SDFRAGMENTCURRENTORDERSNACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sd_fragment_legal_documents, LAYOUT_SDFRAGMENTLEGALDOCUMENTS);
    // Example: binding a view inflated from sd_fragment_list looks up its resource id here, gets
    // 23, and so runs the LAYOUT_SDFRAGMENTLIST case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sd_fragment_list, LAYOUT_SDFRAGMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sd_fragment_list_with_empty_view, LAYOUT_SDFRAGMENTLISTWITHEMPTYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sd_fragment_order_details, LAYOUT_SDFRAGMENTORDERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sd_fragment_order_info, LAYOUT_SDFRAGMENTORDERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sd_fragment_place, LAYOUT_SDFRAGMENTPLACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sd_fragment_profile, LAYOUT_SDFRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sd_item_additional, LAYOUT_SDITEMADDITIONAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sd_item_card_address, LAYOUT_SDITEMCARDADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sd_item_card_vehicle, LAYOUT_SDITEMCARDVEHICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sd_item_category, LAYOUT_SDITEMCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sd_item_divider_dotted, LAYOUT_SDITEMDIVIDERDOTTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sd_item_divider_silver, LAYOUT_SDITEMDIVIDERSILVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sd_item_establishment, LAYOUT_SDITEMESTABLISHMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sd_item_header_additional, LAYOUT_SDITEMHEADERADDITIONAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sd_item_menu_product, LAYOUT_SDITEMMENUPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sd_item_menu_promotion, LAYOUT_SDITEMMENUPROMOTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sd_item_order, LAYOUT_SDITEMORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sd_item_order_additional, LAYOUT_SDITEMORDERADDITIONAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sd_item_order_detail, LAYOUT_SDITEMORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sd_item_order_header_additional, LAYOUT_SDITEMORDERHEADERADDITIONAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sd_item_order_product, LAYOUT_SDITEMORDERPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sd_item_prodcut_additional_title, LAYOUT_SDITEMPRODCUTADDITIONALTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sd_item_prodcut_bottom, LAYOUT_SDITEMPRODCUTBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sd_item_prodcut_header, LAYOUT_SDITEMPRODCUTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sd_item_product, LAYOUT_SDITEMPRODUCT);
    // Last put; after this block the table holds 48 pairs, and the methods below only read it with
    // get.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sd_item_search_history, LAYOUT_SDITEMSEARCHHISTORY);
  }

  /**
   * Builds the binding for a single inflated root view. For a resource id in the table, it returns
   * a new binding instance on each call. For an id outside the table, it returns null without
   * reading the view at all. A known id with a null tag raises RuntimeException. A known id with
   * any tag other than the one expected for that layout raises IllegalArgumentException, and the
   * message includes the tag received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for an id not in the table, so localizedLayoutId is always
    // either 0 or a value from 1 to 48.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only known layouts reach the tag checks; an unknown id falls through to the final return
    // null.
    if(localizedLayoutId > 0) {
      // The tag is read once and held as Object, because a view's tag can be any type. Each case
      // compares it by String.equals against a literal, so a non-String tag never matches.
      final Object tag = view.getTag();
      // Throwing here keeps a tagless view of a known layout from looking the same as an unknown
      // layout, which returns null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case follows one pattern: compare the tag to "layout/<resource name>_0", build that
      // layout's binding with the given component and view if it matches, otherwise throw. Worked
      // example: the resource id of sd_item_order gives local number 39. The LAYOUT_SDITEMORDER
      // case then runs, and a view tagged "layout/sd_item_order_0" yields a new
      // SdItemOrderBindingImpl.
      switch(localizedLayoutId) {
        // Calling equals on the literal lets the Object tag be compared without a cast; a tag of
        // another type or with another suffix simply fails the test.
        case  LAYOUT_SDACTIVITYADDADDRESS: {
          if ("layout/sd_activity_add_address_0".equals(tag)) {
            // Nothing is cached, so two calls for the same view produce two separate binding
            // objects.
            return new SdActivityAddAddressBindingImpl(component, view);
          }
          // Every case ends with either a return or a throw. That is why no case falls through
          // into the next one, even though none uses break.
          throw new IllegalArgumentException("The tag for sd_activity_add_address is invalid. Received: " + tag);
        }
        case  LAYOUT_SDACTIVITYADDVEHICLE: {
          if ("layout/sd_activity_add_vehicle_0".equals(tag)) {
            return new SdActivityAddVehicleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sd_activity_add_vehicle is invalid. Received: " + tag);
        }
        case  LAYOUT_SDACTIVITYADDRESS: {
          if ("layout/sd_activity_address_0".equals(tag)) {
            return new SdActivityAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sd_activity_address is invalid. Received: " + tag);
        }
        case  LAYOUT_SDACTIVITYADDRESSMAP: {
          if ("layout/sd_activity_address_map_0".equals(tag)) {
            return new SdActivityAddressMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sd_activity_address_map is invalid. Received: " + tag);
        }
        case  LAYOUT_SDACTIVITYCATEGORYFILTER: {
          if ("layout/sd_activity_category_filter_0".equals(tag)) {
            return new SdActivityCategoryFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sd_activity_category_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_SDACTIVITYESTABLISHMENTDETAILS: {
          if ("layout/sd_activity_establishment_details_0".equals(tag)) {
            return new SdActivityEstablishmentDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sd_activity_establishment_details is invalid. Received: " + tag);
        }
        case  LAYOUT_SDACTIVITYHELP: {
          if ("layout/sd_activity_help_0".equals(tag)) {
            return new SdActivityHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sd_activity_help is invalid. Received: " + tag);
        }
        case  LAYOUT_SDACTIVITYLEGALDOCUMENTS: {
          if ("layout/sd_activity_legal_documents_0".equals(tag)) {
            return new SdActivityLegalDocumentsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sd_activity_legal_documents is invalid. Received: " + tag);
        }
        case  LAYOUT_SDACTIVITYORDER: {
          if ("layout/sd_activity_order_0".equals(tag)) {
            return new SdActivityOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sd_activity_order is invalid. Received: " + tag);
        }
        case  LAYOUT_SDACTIVITYPRODUCT: {
          if ("layout/sd_activity_product_0".equals(tag)) {
            return new SdActivityProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sd_activity_product is invalid. Received: " + tag);
        }
        case  LAYOUT_SDACTIVITYPRODUCTDETAILS: {
          if ("layout/sd_activity_product_details_0".equals(tag)) {
            return new SdActivityProductDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sd_activity_product_details is invalid. Received: " + tag);
        }
        // sd_activity_profile and sd_fragment_profile are distinct layouts, with local numbers 12
        // and 28 and different tag literals.
        case  LAYOUT_SDACTIVITYPROFILE: {
          if ("layout/sd_activity_profile_0".equals(tag)) {
            return new SdActivityProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sd_activity_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_SDACTIVITYSEARCH: {
          if ("layout/sd_activity_search_0".equals(tag)) {
            return new SdActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sd_activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_SDACTIVITYVEHICLE: {
          if ("layout/sd_activity_vehicle_0".equals(tag)) {
            return new SdActivityVehicleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sd_activity_vehicle is invalid. Received: " + tag);
        }
        case  LAYOUT_SDCONTENTADDREMOVE: {
          if ("layout/sd_content_add_remove_0".equals(tag)) {
            return new SdContentAddRemoveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sd_content_add_remove is invalid. Received: " + tag);
        }
        case  LAYOUT_SDCONTENTADDREMOVESMALL: {
          if ("layout/sd_content_add_remove_small_0".equals(tag)) {
            return new SdContentAddRemoveSmallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sd_content_add_remove_small is invalid. Received: " + tag);
        }
        case  LAYOUT_SDCONTENTTOOLBARMENU: {
          if ("layout/sd_content_toolbar_menu_0".equals(tag)) {
            return new SdContentToolbarMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sd_content_toolbar_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_SDFRAGMENTCURRENTORDERFOOTER: {
          if ("layout/sd_fragment_current_order_footer_0".equals(tag)) {
            return new SdFragmentCurrentOrderFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sd_fragment_current_order_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_SDFRAGMENTCURRENTORDERINFO: {
          if ("layout/sd_fragment_current_order_info_0".equals(tag)) {
            return new SdFragmentCurrentOrderInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sd_fragment_current_order_info is invalid. Received: " + tag);
        }
        case  LAYOUT_SDFRAGMENTCURRENTORDERPRODUCTS: {
          if ("layout/sd_fragment_current_order_products_0".equals(tag)) {
            return new SdFragmentCurrentOrderProductsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sd_fragment_current_order_products is invalid. Received: " + tag);
        }
        case  LAYOUT_SDFRAGMENTCURRENTORDERSNACK: {
          if ("layout/sd_fragment_current_order_snack_0".equals(tag)) {
            return new SdFragmentCurrentOrderSnackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sd_fragment_current_order_snack is invalid. Received: " + tag);
        }
        case  LAYOUT_SDFRAGMENTLEGALDOCUMENTS: {
          if ("layout/sd_fragment_legal_documents_0".equals(tag)) {
            return new SdFragmentLegalDocumentsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sd_fragment_legal_documents is invalid. Received: " + tag);
        }
        // sd_fragment_list and sd_fragment_list_with_empty_view share a prefix but have separate
        // cases and tags. Because the match is exact equality, a view of one layout never passes
        // the check of the other; it raises IllegalArgumentException instead.
        case  LAYOUT_SDFRAGMENTLIST: {
          if ("layout/sd_fragment_list_0".equals(tag)) {
            return new SdFragmentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sd_fragment_list is invalid. Received: " + tag);
        }
        case  LAYOUT_SDFRAGMENTLISTWITHEMPTYVIEW: {
          if ("layout/sd_fragment_list_with_empty_view_0".equals(tag)) {
            return new SdFragmentListWithEmptyViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sd_fragment_list_with_empty_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SDFRAGMENTORDERDETAILS: {
          if ("layout/sd_fragment_order_details_0".equals(tag)) {
            return new SdFragmentOrderDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sd_fragment_order_details is invalid. Received: " + tag);
        }
        case  LAYOUT_SDFRAGMENTORDERINFO: {
          if ("layout/sd_fragment_order_info_0".equals(tag)) {
            return new SdFragmentOrderInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sd_fragment_order_info is invalid. Received: " + tag);
        }
        case  LAYOUT_SDFRAGMENTPLACE: {
          if ("layout/sd_fragment_place_0".equals(tag)) {
            return new SdFragmentPlaceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sd_fragment_place is invalid. Received: " + tag);
        }
        case  LAYOUT_SDFRAGMENTPROFILE: {
          if ("layout/sd_fragment_profile_0".equals(tag)) {
            return new SdFragmentProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sd_fragment_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_SDITEMADDITIONAL: {
          if ("layout/sd_item_additional_0".equals(tag)) {
            return new SdItemAdditionalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sd_item_additional is invalid. Received: " + tag);
        }
        case  LAYOUT_SDITEMCARDADDRESS: {
          if ("layout/sd_item_card_address_0".equals(tag)) {
            return new SdItemCardAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sd_item_card_address is invalid. Received: " + tag);
        }
        case  LAYOUT_SDITEMCARDVEHICLE: {
          if ("layout/sd_item_card_vehicle_0".equals(tag)) {
            return new SdItemCardVehicleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sd_item_card_vehicle is invalid. Received: " + tag);
        }
        case  LAYOUT_SDITEMCATEGORY: {
          if ("layout/sd_item_category_0".equals(tag)) {
            return new SdItemCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sd_item_category is invalid. Received: " + tag);
        }
        case  LAYOUT_SDITEMDIVIDERDOTTED: {
          if ("layout/sd_item_divider_dotted_0".equals(tag)) {
            return new SdItemDividerDottedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sd_item_divider_dotted is invalid. Received: " + tag);
        }
        case  LAYOUT_SDITEMDIVIDERSILVER: {
          if ("layout/sd_item_divider_silver_0".equals(tag)) {
            return new SdItemDividerSilverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sd_item_divider_silver is invalid. Received: " + tag);
        }
        case  LAYOUT_SDITEMESTABLISHMENT: {
          if ("layout/sd_item_establishment_0".equals(tag)) {
            return new SdItemEstablishmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sd_item_establishment is invalid. Received: " + tag);
        }
        case  LAYOUT_SDITEMHEADERADDITIONAL: {
          if ("layout/sd_item_header_additional_0".equals(tag)) {
            return new SdItemHeaderAdditionalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sd_item_header_additional is invalid. Received: " + tag);
        }
        case  LAYOUT_SDITEMMENUPRODUCT: {
          if ("layout/sd_item_menu_product_0".equals(tag)) {
            return new SdItemMenuProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sd_item_menu_product is invalid. Received: " + tag);
        }
        case  LAYOUT_SDITEMMENUPROMOTION: {
          if ("layout/sd_item_menu_promotion_0".equals(tag)) {
            return new SdItemMenuPromotionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sd_item_menu_promotion is invalid. Received: " + tag);
        }
        case  LAYOUT_SDITEMORDER: {
          if ("layout/sd_item_order_0".equals(tag)) {
            return new SdItemOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sd_item_order is invalid. Received: " + tag);
        }
        case  LAYOUT_SDITEMORDERADDITIONAL: {
          if ("layout/sd_item_order_additional_0".equals(tag)) {
            return new SdItemOrderAdditionalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sd_item_order_additional is invalid. Received: " + tag);
        }
        case  LAYOUT_SDITEMORDERDETAIL: {
          if ("layout/sd_item_order_detail_0".equals(tag)) {
            return new SdItemOrderDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sd_item_order_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_SDITEMORDERHEADERADDITIONAL: {
          if ("layout/sd_item_order_header_additional_0".equals(tag)) {
            return new SdItemOrderHeaderAdditionalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sd_item_order_header_additional is invalid. Received: " + tag);
        }
        case  LAYOUT_SDITEMORDERPRODUCT: {
          if ("layout/sd_item_order_product_0".equals(tag)) {
            return new SdItemOrderProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sd_item_order_product is invalid. Received: " + tag);
        }
        // These three prodcut cases must keep their tag literals identical to the keys in
        // InnerLayoutIdLookup. Otherwise getLayoutId and this check would disagree about the same
        // view.
        case  LAYOUT_SDITEMPRODCUTADDITIONALTITLE: {
          if ("layout/sd_item_prodcut_additional_title_0".equals(tag)) {
            return new SdItemProdcutAdditionalTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sd_item_prodcut_additional_title is invalid. Received: " + tag);
        }
        case  LAYOUT_SDITEMPRODCUTBOTTOM: {
          if ("layout/sd_item_prodcut_bottom_0".equals(tag)) {
            return new SdItemProdcutBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sd_item_prodcut_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_SDITEMPRODCUTHEADER: {
          if ("layout/sd_item_prodcut_header_0".equals(tag)) {
            return new SdItemProdcutHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sd_item_prodcut_header is invalid. Received: " + tag);
        }
        // sd_item_product is a separate layout from the three prodcut ones above, with its own
        // local number 47 and its own tag.
        case  LAYOUT_SDITEMPRODUCT: {
          if ("layout/sd_item_product_0".equals(tag)) {
            return new SdItemProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sd_item_product is invalid. Received: " + tag);
        }
        // Last case. The switch has no default, so a local number with no case would skip every
        // branch and reach return null, but the lookup table holds only the values 1 to 48.
        case  LAYOUT_SDITEMSEARCHHISTORY: {
          if ("layout/sd_item_search_history_0".equals(tag)) {
            return new SdItemSearchHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sd_item_search_history is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP, because each case for a
    // known id either returns a binding or throws.
    return null;
  }

  /**
   * Handles several root views for one layout id. Null or empty input returns null at once. For a
   * known id, it reads the first view's tag and throws RuntimeException if that tag is null. Every
   * other path returns null, since no branch here constructs a binding from several views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checking the array first keeps views[0] below from throwing on a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; tags on views[1] onward are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, so this overload never returns a binding object.
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder. Given a tag such as "layout/sd_item_category_0", it
   * returns R.layout.sd_item_category. It returns 0 for a null tag or for any tag not in the map,
   * so 0 stands for no match.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag is answered before the map is touched, so the map is never queried with a null
    // key.
    if (tag == null) {
      return 0;
    }
    // Reading InnerLayoutIdLookup.sKeys here triggers the Java class initialization of that nested
    // class. Its 48-entry map is therefore built on the first getLayoutId call, not when this
    // class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only after the null test, which avoids a NullPointerException for unknown
    // tags.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a bindable property index into its name; for example, 3 gives "handler" and 10 gives
   * "viewModel". SparseArray.get returns null for any other index, such as 11 or -1, and that null
   * is passed straight back to the caller.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns mappers for other modules: the data binding library's base adapters mapper plus three
   * module mappers. Each call creates fresh instances in a new list, and the initial capacity of 4
   * matches the four adds, in the order shown.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new br.com.caldavex.android.socialpartner.DataBinderMapperImpl());
    result.add(new br.com.caldavex.customization.DataBinderMapperImpl());
    result.add(new br.com.caldavex.payment.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the index-to-name table used by convertBrIdToString. As a static nested class, it
   * is initialized only when that method first reads sKeys. Index 0 is "_all", and indices 1 to 10
   * follow the alphabetical order of their names.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 11 covers indices 0 through 10, the only keys put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(11);

    static {
      // Index 0 maps to "_all", so convertBrIdToString(0) returns that string rather than null.
      sKeys.put(0, "_all");
      sKeys.put(1, "background");
      sKeys.put(2, "dataObject");
      sKeys.put(3, "handler");
      sKeys.put(4, "iconLeft");
      sKeys.put(5, "showShadow");
      sKeys.put(6, "subtitle");
      sKeys.put(7, "textHtml");
      sKeys.put(8, "title");
      sKeys.put(9, "unnumbered");
      sKeys.put(10, "viewModel");
    }
  }

  /**
   * Holder for the tag-to-resource-id map read by getLayoutId, built only on first use. Its keys
   * are the same literals the switch in getDataBinder compares against. Its values are the same
   * resource ids used as keys of INTERNAL_LAYOUT_ID_LOOKUP. So a tag found here leads, through
   * getLayoutId and then getDataBinder, to the binding that accepts that tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keyed by the exact tag text, so lookups are case-sensitive and need the full "layout/..._0"
     * form; "sd_item_order" alone finds no entry.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(48);

    static {
      // One entry per layout, in the same order as the local numbers. A key that differed by one
      // character from its switch literal would let getLayoutId succeed for a tag that
      // getDataBinder then rejects.
      sKeys.put("layout/sd_activity_add_address_0", R.layout.sd_activity_add_address);
      sKeys.put("layout/sd_activity_add_vehicle_0", R.layout.sd_activity_add_vehicle);
      sKeys.put("layout/sd_activity_address_0", R.layout.sd_activity_address);
      sKeys.put("layout/sd_activity_address_map_0", R.layout.sd_activity_address_map);
      sKeys.put("layout/sd_activity_category_filter_0", R.layout.sd_activity_category_filter);
      sKeys.put("layout/sd_activity_establishment_details_0", R.layout.sd_activity_establishment_details);
      sKeys.put("layout/sd_activity_help_0", R.layout.sd_activity_help);
      sKeys.put("layout/sd_activity_legal_documents_0", R.layout.sd_activity_legal_documents);
      sKeys.put("layout/sd_activity_order_0", R.layout.sd_activity_order);
      sKeys.put("layout/sd_activity_product_0", R.layout.sd_activity_product);
      sKeys.put("layout/sd_activity_product_details_0", R.layout.sd_activity_product_details);
      sKeys.put("layout/sd_activity_profile_0", R.layout.sd_activity_profile);
      sKeys.put("layout/sd_activity_search_0", R.layout.sd_activity_search);
      sKeys.put("layout/sd_activity_vehicle_0", R.layout.sd_activity_vehicle);
      sKeys.put("layout/sd_content_add_remove_0", R.layout.sd_content_add_remove);
      sKeys.put("layout/sd_content_add_remove_small_0", R.layout.sd_content_add_remove_small);
      sKeys.put("layout/sd_content_toolbar_menu_0", R.layout.sd_content_toolbar_menu);
      sKeys.put("layout/sd_fragment_current_order_footer_0", R.layout.sd_fragment_current_order_footer);
      sKeys.put("layout/sd_fragment_current_order_info_0", R.layout.sd_fragment_current_order_info);
      sKeys.put("layout/sd_fragment_current_order_products_0", R.layout.sd_fragment_current_order_products);
      sKeys.put("layout/sd_fragment_current_order_snack_0", R.layout.sd_fragment_current_order_snack);
      sKeys.put("layout/sd_fragment_legal_documents_0", R.layout.sd_fragment_legal_documents);
      sKeys.put("layout/sd_fragment_list_0", R.layout.sd_fragment_list);
      sKeys.put("layout/sd_fragment_list_with_empty_view_0", R.layout.sd_fragment_list_with_empty_view);
      sKeys.put("layout/sd_fragment_order_details_0", R.layout.sd_fragment_order_details);
      sKeys.put("layout/sd_fragment_order_info_0", R.layout.sd_fragment_order_info);
      sKeys.put("layout/sd_fragment_place_0", R.layout.sd_fragment_place);
      sKeys.put("layout/sd_fragment_profile_0", R.layout.sd_fragment_profile);
      sKeys.put("layout/sd_item_additional_0", R.layout.sd_item_additional);
      sKeys.put("layout/sd_item_card_address_0", R.layout.sd_item_card_address);
      sKeys.put("layout/sd_item_card_vehicle_0", R.layout.sd_item_card_vehicle);
      sKeys.put("layout/sd_item_category_0", R.layout.sd_item_category);
      sKeys.put("layout/sd_item_divider_dotted_0", R.layout.sd_item_divider_dotted);
      sKeys.put("layout/sd_item_divider_silver_0", R.layout.sd_item_divider_silver);
      sKeys.put("layout/sd_item_establishment_0", R.layout.sd_item_establishment);
      sKeys.put("layout/sd_item_header_additional_0", R.layout.sd_item_header_additional);
      sKeys.put("layout/sd_item_menu_product_0", R.layout.sd_item_menu_product);
      sKeys.put("layout/sd_item_menu_promotion_0", R.layout.sd_item_menu_promotion);
      sKeys.put("layout/sd_item_order_0", R.layout.sd_item_order);
      sKeys.put("layout/sd_item_order_additional_0", R.layout.sd_item_order_additional);
      sKeys.put("layout/sd_item_order_detail_0", R.layout.sd_item_order_detail);
      sKeys.put("layout/sd_item_order_header_additional_0", R.layout.sd_item_order_header_additional);
      sKeys.put("layout/sd_item_order_product_0", R.layout.sd_item_order_product);
      sKeys.put("layout/sd_item_prodcut_additional_title_0", R.layout.sd_item_prodcut_additional_title);
      sKeys.put("layout/sd_item_prodcut_bottom_0", R.layout.sd_item_prodcut_bottom);
      sKeys.put("layout/sd_item_prodcut_header_0", R.layout.sd_item_prodcut_header);
      sKeys.put("layout/sd_item_product_0", R.layout.sd_item_product);
      // Last of the 48 entries, matching LAYOUT_SDITEMSEARCHHISTORY and the final switch case.
      sKeys.put("layout/sd_item_search_history_0", R.layout.sd_item_search_history);
    }
  }
}
