/*
 * Holds the values a product details view works with: a product, its image URL, selected quantity,
 * current observation text and its additionals.
 */
package br.com.caldavex.android.socialdelivery.menu.product.model

import br.com.caldavex.android.socialdelivery.model.database.menu.Additional
import br.com.caldavex.android.socialdelivery.model.database.menu.Product

class ProductDetailItem (
        var product : Product,
        var imageUrl : String,
        var quantity : Int,
        var currentObservation : String,
        var additionals : List<Additional>
)
