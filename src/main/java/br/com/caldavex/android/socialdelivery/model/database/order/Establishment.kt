/*
 * Stores an establishment as a Realm record keyed by company id, and can build one from location
 * data. Every constructor parameter has a default, so Realm can create an instance with no
 * arguments; each parameter only sets the starting value of the matching mutable property.
 */
package br.com.caldavex.android.socialdelivery.model.database.order

import br.com.caldavex.android.socialdelivery.model.dto.LocationDTO
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.io.Serializable

open class Establishment(
  companyId: Long = 0,
  companyFederalId: String = "",
  address1: String = "",
  address2: String = "",
  name: String = "",
  distance: Double? = null,
  contactPhone: String? = null,
  city: String? = null,
  adminArea: String? = null
) : RealmObject(), Serializable {

  companion object {

    /**
     * Leaves the federal id empty; tradingName fills name and contactPhone1 fills contactPhone.
     */
    fun fromLocationDTO(dto: LocationDTO) = Establishment(
      dto.companyId, "",
      dto.address1,
      dto.address2,
      dto.tradingName,
      dto.distance,
      dto.contactPhone1,
      dto.city,
      dto.adminArea
    )

  }

  /**
   * Primary key, so companyId must be unique among stored establishments; the default 0 also
   * counts as a key value.
   */
  @PrimaryKey
  var companyId: Long = companyId

  var companyFederalId: String = companyFederalId

  var address1: String = address1

  var address2: String = address2

  var name: String = name

  /**
   * Stays null unless a distance is given, unlike the non-null string fields, which default to
   * empty.
   */
  var distance: Double? = distance

  var contactPhone: String? = contactPhone

  var city: String? = city

  var adminArea: String? = adminArea

}
