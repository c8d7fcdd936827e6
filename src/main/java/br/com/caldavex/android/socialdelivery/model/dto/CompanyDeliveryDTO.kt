/*
 * Serializable delivery time and value, both nullable yet defaulting to zero.
 */
package br.com.caldavex.android.socialdelivery.model.dto

import java.io.Serializable

class CompanyDeliveryDTO(
    var deliveryTime: Double? = 0.0,
    var value: Double? = 0.0
) : Serializable
