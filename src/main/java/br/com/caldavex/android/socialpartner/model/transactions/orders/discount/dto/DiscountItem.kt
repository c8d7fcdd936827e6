package br.com.caldavex.android.socialpartner.model.transactions.orders.discount.dto

import java.io.Serializable

/**
 * One product of a discount simulation: sent with its quantity and unit price; the answer gives
 * the quantity the discount covers and the discounted unit amount.
 */
data class DiscountItem(
        var productId: Long? = null,
        var quantity: Int? = null,
        var unitPrice: Double? = null,
        var amount: Double? = null
) : Serializable
