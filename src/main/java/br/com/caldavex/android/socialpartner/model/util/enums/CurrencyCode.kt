/*
 * Enumerates the two currency codes the model layer distinguishes.
 */
package br.com.caldavex.android.socialpartner.model.util.enums

enum class CurrencyCode {
    BRL,
    SCN
}
