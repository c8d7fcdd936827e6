package br.com.caldavex.android.socialdelivery.model.dto

import java.io.Serializable

/**
 * Customer position sent with an order when the establishment limits the delivery distance.
 */
data class CustomerCoordinateDTO(
    var latitude: Double,
    var longitude: Double
) : Serializable
