/*
 * Persists one additional of a cart line in Realm, keyed by a random UUID and linked through
 * cartItemId; the AdditionalItem reference is @Ignore'd and not stored.
 */
package br.com.caldavex.android.socialdelivery.model.database.cart

import br.com.caldavex.android.socialdelivery.model.database.menu.AdditionalItem
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import java.util.UUID

open class CartItemAdditional(
    @PrimaryKey var uuid: String = UUID.randomUUID().toString(),
    var cartItemAdditionalId: Long = 0,
    var cartItemId: String? = null,
    var name: String = "",
    var value: Double? = null,
    @Ignore var additional: AdditionalItem? = null
) : RealmObject() {

    /**
     * Only the name is compared, so an additional whose value changed but name did not counts as
     * the same.
     */
    fun hasDiffAdditional(additional: AdditionalItem?) : Boolean {
        return additional == null || additional.name != name
    }

}
