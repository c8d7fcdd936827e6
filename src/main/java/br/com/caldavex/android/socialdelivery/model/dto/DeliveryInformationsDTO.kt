/*
 * Realm-persisted, serializable record of delivery details; every constructor parameter has a
 * default, so a no-argument constructor exists, and each value seeds a matching mutable property.
 */
package br.com.caldavex.android.socialdelivery.model.dto

import io.realm.RealmObject
import io.realm.annotations.Index
import java.io.Serializable

open class DeliveryInformationsDTO(
    type: String = "",
    number: String? = "",
    vehiclePlate: String? = "",
    vehicleModel: String? = "",
    customerName: String? = "",
    note: String? = "",
    addressId: Long? = 0

) : RealmObject(), Serializable {
    /**
     * Asks Realm to index type, which speeds queries filtering on it.
     */
    @Index
    var type: String = type
    var number: String? = number
    var vehiclePlate: String? = vehiclePlate
    var vehicleModel: String? = vehicleModel
    var customerName: String? = customerName
    var note: String? = note
    var addressId: Long? = addressId
}
