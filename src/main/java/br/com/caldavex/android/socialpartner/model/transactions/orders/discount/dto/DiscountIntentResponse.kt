/*
 * Serializable result of a discount intent with code, name, limit, subtotal and items; campaigns
 * is nullable, so callers must handle it being absent as well as empty.
 */
package br.com.caldavex.android.socialpartner.model.transactions.orders.discount.dto

import java.io.Serializable

data class DiscountIntentResponse(
        var code: String,
        var name: String,
        var limit: Double,
        var campaigns: List<CampaignResponse>?,
        var items: ArrayList<DiscountItem>,
        var subtotal: Double
) : Serializable
