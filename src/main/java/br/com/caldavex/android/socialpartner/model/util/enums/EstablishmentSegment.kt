/*
 * Enumerates the business segments an establishment can be classed under.
 */
package br.com.caldavex.android.socialpartner.model.util.enums

enum class EstablishmentSegment {
    FOOD,
    MARKET,
    PHARMACY,
    COSMETICS,
    NATURAL_PRODUCTS,
    BANK
}
