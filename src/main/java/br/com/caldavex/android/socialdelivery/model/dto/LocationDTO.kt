/*
 * Serializable company location with address, coordinates, status, delivery terms and specialties;
 * formatedDistanceText turns the numeric distance into a display label.
 */
package br.com.caldavex.android.socialdelivery.model.dto

import java.io.Serializable
import kotlin.math.roundToInt

class LocationDTO(
    var companyId: Long = 0,
    var distance: Double = 0.0,
    var address1: String = "",
    var address2: String = "",
    var tradingName: String = "",
    var latitude: Double? = 0.0,
    var longitude: Double? = 0.0,
    var status: String? = null,
    val delivery: CompanyDeliveryDTO? = null,
    val specialties: ArrayList<CompanySpecialtyDTO>? = null,
    val city: String = "",
    val adminArea: String = "",
    val contactPhone1: String = ""
) : Serializable {

    /**
     * Distance counts as kilometres: 1 or more rounds to whole km (2.6 gives "3 Km"), anything
     * below becomes rounded metres (0.4567 gives "457 m"); NaN makes roundToInt throw.
     */
    val formatedDistanceText: String
        get() {
            val text: String
            if (distance >= 1) {
                text = String.format("%d Km", distance.roundToInt())
            } else {
                text = String.format("%d m", (distance * 1_000).roundToInt())
            }
            return text
        }
}
