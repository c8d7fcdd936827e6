/*
 * Links an order product with a mutable list of integers, empty by default, kept together as a
 * Serializable value.
 */
package br.com.caldavex.android.socialdelivery.model.dto

import br.com.caldavex.android.socialdelivery.model.database.order.OrderProduct
import java.io.Serializable

data class CartProduct(var items: MutableList<Int> = mutableListOf(),
                       var product: OrderProduct
): Serializable
