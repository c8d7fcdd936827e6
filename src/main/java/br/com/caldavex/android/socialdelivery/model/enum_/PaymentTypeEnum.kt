/*
 * The three ways an order can be paid: MONEY, CARD and APP_WALLET.
 */
package br.com.caldavex.android.socialdelivery.model.enum_

enum class PaymentTypeEnum {
    MONEY,
    CARD,
    APP_WALLET
}
