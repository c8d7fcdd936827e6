/*
 * Lists payment kinds, with ALL alongside the four specific kinds.
 */
package br.com.caldavex.android.socialpartner.model.transactions.orders.discount.enums

enum class PaymentType {
    CREDIT,
    DEBIT,
    CASH,
    ACCOUNT,
    ALL
}
