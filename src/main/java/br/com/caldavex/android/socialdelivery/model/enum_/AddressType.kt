/*
 * Tells a home address apart from a delivery address.
 */
package br.com.caldavex.android.socialdelivery.model.enum_

enum class AddressType {
    HOME_ADDRESS,
    DELIVERY_ADDRESS
}
