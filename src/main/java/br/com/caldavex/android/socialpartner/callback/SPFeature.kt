/*
 * Lists the SDK flows and screens that callbacks report, each tied to a string resource used as
 * its readable label. Every constant carries a string resource id, and getDescription turns that
 * id into text. SPResult uses these values to say which flow an event belongs to.
 */
package br.com.caldavex.android.socialpartner.callback

import android.content.Context

import br.com.caldavex.android.socialpartner.R

/**
 * nameId is a var, so a constant's label can be changed at runtime, and the change is visible to
 * every user of that constant.
 */
enum class SPFeature (var nameId: Int) {

    LOGIN(R.string.sp_feature_login),
    LOGOUT(R.string.sp_feature_logout),

    ADD_CARD(R.string.sp_feature_add_card),
    CARDS_MANAGEMENT(R.string.sp_feature_cards_management),

    PAYMENT(R.string.sp_feature_payment),
    PASSWORD_RESET(R.string.sp_feature_password_reset),
    PASSWORD_SETUP(R.string.sp_feature_password_setup),
    /**
     * GLOBAL uses the same label resource as LOGIN, so the two read the same when shown.
     */
    GLOBAL(R.string.sp_feature_login),

    SOCIAL_DELIVERY_FLOW(R.string.sp_feature_social_delivery),
    CHECK_IN_GEOLOCATION(R.string.sp_feature_check_in_geolocation),
    DELIVERY_MENU(R.string.sp_feature_menu_delivery),
    CATEGORY_MENU(R.string.sp_feature_category_menu),
    PRODUCTS_MENU(R.string.sp_feature_product_menu),
    PRODUCTS_SEARCH(R.string.sp_feature_product_search),
    DELIVERY_CHECK_OUT(R.string.sp_feature_delivery_check_out),
    DELIVERY_ORDERS(R.string.sp_feature_orders_history),
    DELIVERY_ORDER(R.string.sp_feature_order_details),
    DELIVERY_CURRENT_ORDER(R.string.sp_feature_current_order),

    CURRENT_BAG(R.string.sp_feature_current_bag),
    VEHICLE_MANAGEMENT(R.string.sp_feature_vehicles),

    ADDRESS(R.string.sp_feature_address),
    REGISTRY(R.string.sp_feature_registry),

    SOCIAL_PIX_FLOW(R.string.sp_feature_social_pix),
    SOCIAL_PIX_MENU(R.string.sp_feature_social_pix_menu),
    SOCIAL_PIX_KEYS(R.string.sp_feature_social_pix_keys),
    SOCIAL_PIX_KEY_CONFIRMATION(R.string.sp_feature_social_pix_key_confirm),
    SOCIAL_PIX_ADD_KEYS(R.string.sp_feature_social_pix_add_keys),
    SOCIAL_PIX_TRANSFER(R.string.sp_feature_social_pix_transfer),
    SOCIAL_PIX_RECEIVE_PAYMENT(R.string.sp_feature_social_pix_receive_payment);

    /**
     * Resolves the label through the application context, so the text follows app-level
     * configuration rather than that of the calling activity.
     */
    fun getDescription(context: Context) : String {
        return context.applicationContext.getString(nameId)
    }
}
