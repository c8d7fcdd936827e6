/*
 * The ways a customer can receive an order, such as at a table, by pickup or by delivery.
 */
package br.com.caldavex.android.socialdelivery.model.enum_

enum class ReceiveModeEnum {
    PUMP,
    TABLE,
    PARKING_LOT,
    CUSTOMER_PICKUP,
    DELIVERY,
    CINE_SOCIAL
}
