/*
 * Serializable discount intent for an order and company; orderId defaults to 0 rather than null,
 * and items starts empty and can be filled in place.
 */
package br.com.caldavex.android.socialpartner.model.transactions.orders.discount.dto

import java.io.Serializable

data class DiscountIntentRequest(
        var orderId: Long? = 0,
        var companyId: Long? = null,
        var items: MutableList<DiscountItem> = mutableListOf()

) : Serializable
