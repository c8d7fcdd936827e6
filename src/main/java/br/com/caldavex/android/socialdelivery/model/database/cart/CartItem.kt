/*
 * Persists a Realm cart line that snapshots a product's name, price and discounts along with its
 * additionals, under a random UUID key; the product reference is @Ignore'd, so Realm never stores
 * it.
 */
package br.com.caldavex.android.socialdelivery.model.database.cart

import br.com.caldavex.android.socialdelivery.model.database.menu.Product
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import java.util.UUID

open class CartItem(
    @PrimaryKey var uuid: String = UUID.randomUUID().toString(),
    var accountId: Long = 0,
    var companyId: Long = 0,
    var quantity: Int = 0,
    var discount: Double? = 0.0,
    var maxDiscountForThisProductId: Int? = null,
    var productId: Long = 0,
    var productName: String = "", // this is the field to compare product on menu and product on cart
    var productValue: Double? = null,
    var productDiscount: Double? = null,
    var productNote: String? = null,
    var cartAdditionals: RealmList<CartItemAdditional> = RealmList(),
    var categoryId: Long? = null,
    var hasChange: Boolean = false,
    @Ignore var product: Product? = null
) : RealmObject() {

    /**
     * True if the product is null, its value is exactly 0.0, or its name differs from productName,
     * so a same-named product priced at 0.0 still counts as different.
     */
    fun hasDiffProduct(product: Product?): Boolean {
        return product == null || product.value == 0.0 || product.name != productName
    }
}
