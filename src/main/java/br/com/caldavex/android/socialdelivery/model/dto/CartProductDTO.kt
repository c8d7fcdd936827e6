package br.com.caldavex.android.socialdelivery.model.dto

import java.io.Serializable

/**
 * Holds one cart line: a product with its quantity (default one), a nullable discount starting at
 * 0.0, and an item id string that starts empty.
 */
data class CartProductDTO(
        var quantity: Int = 1,
        var product: ProductDTO,
        var discount: Double? = 0.0,
        var maxDiscountForThisProductId: Int? = null,
        var cartItemId: String = ""
) : Serializable
