/*
 * Realm-stored priced option of an add-on. Like Additional, it equals any item with the same name
 * and value whatever its id, and its hash adds the name hash times 31 to the value's string hash.
 */
package br.com.caldavex.android.socialdelivery.model.database.menu

import io.realm.RealmObject
import java.io.Serializable

open class AdditionalItem(
        var id: Long? = null,
        var name: String = "",
        var value: Double? = null
) : RealmObject(), Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other == null || other.javaClass != javaClass) return false

        other as AdditionalItem
        return this.name == other.name && this.value == other.value
    }

    override fun hashCode(): Int {
        return (31 * (name.hashCode()))
                .plus((value ?: 0).toString().hashCode())
    }
}
