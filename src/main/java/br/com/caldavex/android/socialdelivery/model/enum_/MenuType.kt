/*
 * The two kinds of menu: COMMERCE and RESTAURANT_MENU.
 */
package br.com.caldavex.android.socialdelivery.model.enum_

enum class MenuType {
    COMMERCE,
    RESTAURANT_MENU
}
