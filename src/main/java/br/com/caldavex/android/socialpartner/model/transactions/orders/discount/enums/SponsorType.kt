/*
 * Gives two sponsor kinds, and RewardDTO.sponsor holds one of them.
 */
package br.com.caldavex.android.socialpartner.model.transactions.orders.discount.enums

enum class SponsorType {
    BR,
    REVEND
}
