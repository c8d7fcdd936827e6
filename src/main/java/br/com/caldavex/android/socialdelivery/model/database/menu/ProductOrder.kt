/*
 * A Realm-persisted, serializable pairing of an id with an optional order string.
 */
package br.com.caldavex.android.socialdelivery.model.database.menu

import io.realm.RealmObject

import java.io.Serializable

open class ProductOrder(
        var id: Long = 0,
        var order: String? = null

) : RealmObject(), Serializable
