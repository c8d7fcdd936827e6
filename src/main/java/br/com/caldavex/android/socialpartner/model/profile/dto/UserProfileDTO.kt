/*
 * Serializable user profile data; only userId, password and createDate have defaults, so the other
 * ten constructor arguments must always be passed.
 */
package br.com.caldavex.android.socialpartner.model.profile.dto

import br.com.caldavex.android.socialpartner.util.MaskUtils
import java.io.Serializable
import org.joda.time.DateTime

/**
 * maskFederalId is declared in the body, so equals, hashCode, toString and copy leave it out;
 * password defaults to an empty string, not null.
 */
data class UserProfileDTO(
    var userId: Long? = null,
    var countryIsoCode: String?,
    var countryCode: String?,
    var federalId: String?,
    var fullName: String?,
    var clientId: String?,
    var firstName: String?,
    var birthDate: String?,
    var areaCode: String?,
    var contactPhone: String?,
    var email: String?,
    var password: String? = "",
    var createDate: DateTime? = null
) : Serializable
{
    // Masked federal id, or empty when there is none
    val maskFederalId: String
        get() = federalId?.let { MaskUtils.mask(MaskUtils.MASK_FEDERAL_ID_PATTERN, it) }
            ?: ""
}
