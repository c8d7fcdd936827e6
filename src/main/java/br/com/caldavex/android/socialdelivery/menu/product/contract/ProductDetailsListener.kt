/*
 * Lets a view read the current product, which may be null, and send an observation, quantity and
 * chosen additionals to the cart.
 */
package br.com.caldavex.android.socialdelivery.menu.product.contract

import br.com.caldavex.android.socialdelivery.menu.product.model.ProductDetailItem
import br.com.caldavex.android.socialdelivery.model.dto.AdditionalDTO

interface ProductDetailsListener{

    fun getProduct() : ProductDetailItem?

    fun addToCart(observation : String, quantity : Int, additional : List<AdditionalDTO>)

}
