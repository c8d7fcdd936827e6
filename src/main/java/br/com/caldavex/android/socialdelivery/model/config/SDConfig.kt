/*
 * Holds the SDK's screen and ordering options as a Serializable object with defaults. Without
 * arguments, the location can be changed, a restaurant menu and pay tab show, and there is no
 * order distance limit.
 */
package br.com.caldavex.android.socialdelivery.model.config

import br.com.caldavex.android.socialdelivery.model.enum_.MenuType

import java.io.Serializable

class SDConfig(

    var canChangeLocation : Boolean = true,
    var menuType: MenuType = MenuType.RESTAURANT_MENU,
    @Deprecated("")
    var showEstablishmentsImage: Boolean = false,
    var showEstablishmentsOnTop: Boolean = false,
    var showPayTab: Boolean = true,
    var limitDistanceToMakeOrder: Int? = null,
    var canUpdateCurrentOrder: Boolean = true,
    var showLogoutOnSdk: Boolean = false,
    var showAddressToolbarOnMenu: Boolean = true

) : Serializable
