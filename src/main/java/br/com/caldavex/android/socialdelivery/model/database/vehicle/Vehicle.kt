/*
 * Realm record of a vehicle keyed by license plate, linked to an account, with a last-interaction
 * time used for ordering.
 */
package br.com.caldavex.android.socialdelivery.model.database.vehicle

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.io.Serializable
import java.util.Date

open class Vehicle(
        @PrimaryKey var licensePlate: String? = "",
        var model: String? = "",
        var accountId: Long? = 0L,
        var lastInteraction: Date?= Date()
) : RealmObject(), Serializable
