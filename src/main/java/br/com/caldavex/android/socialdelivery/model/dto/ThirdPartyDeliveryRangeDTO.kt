package br.com.caldavex.android.socialdelivery.model.dto

import java.io.Serializable

/**
 * Delivery tax the server gives for an address and order amount.
 */
data class ThirdPartyDeliveryRangeDTO(
    var value: Double? = null
) : Serializable
