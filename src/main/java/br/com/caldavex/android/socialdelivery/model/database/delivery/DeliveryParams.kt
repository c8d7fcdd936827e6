/*
 * Realm-stored, serializable delivery parameter: a type label with optional min, max and pay-after
 * values.
 */
package br.com.caldavex.android.socialdelivery.model.database.delivery

import io.realm.RealmObject
import java.io.Serializable

open class DeliveryParams (
        var type: String = "",
        var min: Double? = null,
        var max: Double? = null,
        var payAfter: Boolean? = null
) : RealmObject(), Serializable
