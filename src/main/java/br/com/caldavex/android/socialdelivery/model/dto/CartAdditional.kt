/*
 * Pairs one add-on with the quantity chosen in the cart, defaulting to one.
 */
package br.com.caldavex.android.socialdelivery.model.dto

import java.io.Serializable

data class CartAdditional(
        var quantity: Int = 1,
        var additional: AdditionalDTO): Serializable {

}
