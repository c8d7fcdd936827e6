/*
 * Serializable request that ties campaign requests to an order id; userId defaults to null, so
 * callers may omit it.
 */
package br.com.caldavex.android.socialpartner.model.transactions.orders.discount.dto

import java.io.Serializable

data class DiscountAuthorizationRequest(
        var orderId: Long,
        var userId: Long? = null,
        var campaigns: List<CampaignRequest>
) : Serializable
