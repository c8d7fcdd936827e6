/*
 * Realm-stored delivery type with a service tax and a list of DeliveryParams. Equality uses only
 * type and params. A companion status, shared by all instances, is set from a string by exact
 * match against the enum names.
 */
package br.com.caldavex.android.socialdelivery.model.database.delivery

import io.realm.RealmList
import io.realm.RealmObject
import java.io.Serializable

open class DeliveryType(
        var type: String = "",
        var serviceTax:  Double? = 0.0,
        var params: RealmList<DeliveryParams> = RealmList()
) : RealmObject(), Serializable {

    enum class DeliveryStatus {
        OPENED,
        CLOSED,
        CANCELLED,
        INACTIVE
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other?.javaClass != javaClass) return false

        other as DeliveryType
        if (this.type != other.type) return false
        // Params lists are compared with their own equals, and serviceTax is never checked, so two
        // types that differ only in tax are equal.
        return !(this.params != other.params)
    }

    override fun hashCode(): Int {
        return (31 * (type.hashCode()))
                .plus(params.toString().hashCode())
    }

    companion object {
        /**
         * Shared across every instance, not per object. It stays null until setOpenedType matches
         * a name and is reset to null by any unmatched string; for example "opened" in lower case
         * does not match OPENED.
         */
        var status: DeliveryStatus? = null
        fun setOpenedType(value: String){
            when {
                value == DeliveryStatus.OPENED.toString() -> status = DeliveryStatus.OPENED
                value == DeliveryStatus.CANCELLED.toString() -> status = DeliveryStatus.CANCELLED
                value == DeliveryStatus.CLOSED.toString() -> status = DeliveryStatus.CLOSED
                value == DeliveryStatus.INACTIVE.toString() -> status = DeliveryStatus.INACTIVE
                else -> status = null
            }
        }
    }
}
