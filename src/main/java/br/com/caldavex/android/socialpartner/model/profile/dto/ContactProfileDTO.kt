/*
 * Serializable contact record whose properties all default to null, so ContactProfileDTO() yields
 * an empty instance.
 */
package br.com.caldavex.android.socialpartner.model.profile.dto

import java.io.Serializable

data class ContactProfileDTO(
    var userId: Long? = null,
    var fullName: String? = null,
    var countryCode: String? = null,
    var areaCode: String? = null,
    var phoneNumber: String? = null
) : Serializable
