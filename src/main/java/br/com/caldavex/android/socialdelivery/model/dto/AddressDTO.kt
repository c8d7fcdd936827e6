/*
 * Carries a postal address as a Serializable object, with a check for required fields and a
 * factory that turns a stored Address entity into this form. The factory copies the entity's
 * fields, then splits the combined address1 and address2 strings into street, number, complement
 * and district, so callers work with separate parts.
 */
package br.com.caldavex.android.socialdelivery.model.dto

import br.com.caldavex.android.socialdelivery.model.database.address.Address
import br.com.caldavex.android.socialdelivery.model.enum_.AddressStatusEnum
import br.com.caldavex.android.socialdelivery.model.enum_.AddressType
import java.io.Serializable
import org.joda.time.DateTime

class AddressDTO(
        var id: Long? = 0,
        var userId: Long? = 0,
        var type: AddressType = AddressType.DELIVERY_ADDRESS,
        var countryIsoCode: String? = null,
        var city: String? = null,
        var adminArea: String? = null,
        var address1: String? = null,
        var address2: String? = null,
        var zipCode: String? = null,
        var createDate: DateTime? = null,
        var lastUpdate: DateTime? = null,
        var status: AddressStatusEnum? = null,
        var placeId: String = "",
        var district: String = "",
        var number: String = "",
        var complement: String = "",
        var latitude: Double = 0.0,
        var longitude: Double = 0.0,
        var updateAddress: Boolean = false
) : Serializable {

        /**
         * Number, district and complement are not checked, so an address with only street, zip
         * code, adminArea and city passes.
         */
        fun isValid() = !address1.isNullOrBlank()
                && !zipCode.isNullOrBlank()
                && !adminArea.isNullOrBlank()
                && !city.isNullOrBlank()

        companion object {
                // Type and status come from stored names through valueOf, which throws
                // IllegalArgumentException for a name no enum constant has; a null type falls back
                // to DELIVERY_ADDRESS and a null country code to "BRA". Both dates are left null,
                // and latitude and longitude keep 0.0.
                fun fromAddress(address: Address, updateAddress: Boolean = false): AddressDTO {
                        return AddressDTO(
                                address.id,
                                address.userId,
                                AddressType.valueOf(address.type ?: AddressType.DELIVERY_ADDRESS.name),
                                address.countryIsoCode ?: "BRA",
                                address.city,
                                address.adminArea,
                                address.address1,
                                address.address2,
                                address.zipCode,
                                null,
                                null,
                                address.status?.let { AddressStatusEnum.valueOf(it) },
                                address.placeId,
                                updateAddress = updateAddress)
                                .apply {
                                        // address1 is "street, number"; address2 is "complement, district"
                                        address1?.let {
                                                // Only the second comma segment becomes the number,
                                                // so "Rua A, 12, fundos" gives "12". With no comma,
                                                // number is "". address1 keeps the street alone.
                                                val split = it.split(",")
                                                number = if (split.size > 1) split[1].trim() else ""
                                                address1 = split.first().trim()
                                        }
                                        // Splitting on commas, "apto 3, Centro" gives complement
                                        // "apto 3" and district "Centro"; with no comma the whole
                                        // string becomes the district and complement is "".
                                        address2?.let {
                                                val split2 = it.split(",")
                                                district = if (split2.size > 1) split2[1].trim() else split2.first()
                                                // Unlike district, complement is not trimmed, and
                                                // address2 itself is left unchanged.
                                                complement = if (split2.size > 1) split2.first() else ""
                                        }
                                }
                }
        }
}
