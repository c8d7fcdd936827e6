/*
 * Realm-stored menu add-on group with selection limits, a position, a price and its AdditionalItem
 * entries. currentAdded is @Ignore'd, so it lives only in memory. Equality and hashing use only
 * name and value, so id, limits and items are ignored.
 */
package br.com.caldavex.android.socialdelivery.model.database.menu

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Ignore
import java.io.Serializable

open class Additional (
        var id: Long? = null,
        var name: String = "",
        var description: String = "",
        var mandatory: Boolean? = null,
        var min: Int?  = null,
        var max: Int? = null,
        var status: String = "",
        var position: Int? = null,
        var value: Double? = null,
        var items: RealmList<AdditionalItem>? = RealmList(),
        @Ignore
        var currentAdded: Int = 0
) : RealmObject(), Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other == null || other.javaClass != javaClass) return false

        other as Additional
        return this.name == other.name && this.value == other.value
    }

    override fun hashCode(): Int {
        // A null value hashes through the Int 0 as "0", while 0.0 gives "0.0". equals also treats
        // null and 0.0 as different, so the two stay consistent.
        return (31 * (name.hashCode()))
                .plus((value ?: 0).toString().hashCode())
    }
}
