/*
 * Holds one add-on charge on an order product as a Realm object that is also serializable.
 * Order.geCalculateAmount adds each add-on's value to the total and treats a null value as zero.
 */
package br.com.caldavex.android.socialdelivery.model.database.order

import io.realm.RealmObject

import java.io.Serializable

open class OrderAdditionalItem : RealmObject, Serializable
{
    constructor(
        id: Long? = null,
        name: String = "",
        value: Double? = null
    ) : super() {
        this.id = id
        this.name = name
        this.value = value
    }

    // No-arg constructor that takes every default value
    constructor() : this(null)

    var id:Long? = null
    var name:String = ""
    var value:Double? = null

}
