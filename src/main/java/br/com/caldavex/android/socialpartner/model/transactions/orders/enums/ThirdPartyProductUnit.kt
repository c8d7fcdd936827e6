/*
 * Enumerates the four units a third-party order item's product is measured in.
 */
package br.com.caldavex.android.socialpartner.model.transactions.orders.enums

enum class ThirdPartyProductUnit {
    LT,
    KG,
    M3,
    UNT
}
