/*
 * Marks whether a reward is given as cashback or as a discount.
 */
package br.com.caldavex.android.socialpartner.model.transactions.orders.discount.enums

enum class RewardMode {
    CASHBACK,
    DISCOUNT
}
