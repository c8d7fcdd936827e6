/*
 * Holds one stored address of an account: place fields, coordinates and flags, kept as a Realm
 * object and also Java-serializable. The repository writes and reads these rows keyed by id.
 */
package br.com.caldavex.android.socialdelivery.model.database.address

import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import java.io.Serializable

open class Address : RealmObject, Serializable {

    /**
     * Rows are matched on this key, so saving an Address whose id already exists replaces that row
     * instead of adding a new one.
     */
    @PrimaryKey
    var id: Long? = 0
    var accountId: Long? = 0
    var userId: Long? = 0
    var type: String? = ""
    var countryIsoCode: String? = ""

    var city: String? = ""
    var adminArea: String? = ""
    var address1: String? = ""
    var address2: String? = ""
    var zipCode: String? = ""
    var status: String? = ""
    var isSelected: Boolean? = false
    var latitude: Double = 0.0
    var longitude: Double = 0.0

    /**
     * Realm does not persist this field, so an Address read back from the database carries the
     * default empty placeId.
     */
    @Ignore
    var placeId : String = ""

    /**
     * Text fields default to null here, while the property initializers use empty strings; the
     * no-arg constructor below also passes nulls.
     */
    constructor(id: Long? = 0, accountId: Long? = 0, userId: Long? = 0, type: String? = null, countryIsoCode: String? = null, city: String? = null,
                adminArea: String? = null, address1: String? = null, address2: String? = null, zipCode: String? = null, status: String? = null, isSelected: Boolean? = false, latitude: Double = 0.0, longitude: Double = 0.0, placeId : String = "") {
        this.id = id
        this.accountId = accountId
        this.userId = userId
        this.type = type

        this.countryIsoCode = countryIsoCode
        this.city = city
        this.adminArea = adminArea

        this.address1 = address1
        this.address2 = address2
        this.zipCode = zipCode
        this.status = status
        this.isSelected = isSelected

        this.latitude = latitude
        this.longitude = longitude

        this.placeId = placeId
    }

    // public no-arg constructor required by Realm
    constructor() : this(0, 0, 0, null, null, null, null, null, null, null, null, false, 0.0, 0.0, "")
}
