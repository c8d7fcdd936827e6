/*
 * Holds one serializable line item of a product order. realmQuantity turns the stored quantity
 * into a count based on the optional fractional value.
 */
package br.com.caldavex.android.socialpartner.model.transactions.orders.dto

import br.com.caldavex.android.socialpartner.model.transactions.orders.enums.ThirdPartyProductUnit

import java.io.Serializable

data class ProductOrderItemDTO (
        var id: Long,
        var orderId: Long,
        var productCode: String,
        var summary: String,
        var unit: ThirdPartyProductUnit,
        var quantity: Double,
        var amount: Double,
        var unitPrice: Double,
        var status: String,
        var fractionalValue: Double? = null,
        var fractionalUnit: String? = null,
        var additionalValue: Double? = null,
        var discount: Double? = null
): Serializable {
    fun realmQuantity() : Double {
        // Copies the mutable property into a local so the null check smart-casts it to Double.
        val fractionalValue = fractionalValue
        if (fractionalValue != null) {
            // Divides only when the value is positive. For example, quantity 3.0 with
            // fractionalValue 0.5 gives 6.0. Null, zero or negative values return quantity
            // unchanged.
            if (fractionalValue > 0) return quantity / fractionalValue
        }
        return quantity
    }
}
