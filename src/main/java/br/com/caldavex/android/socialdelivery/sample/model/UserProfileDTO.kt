/*
 * Holds a user profile as a Serializable data class. userId and createDate (a Joda DateTime)
 * default to null and password defaults to an empty string. The other ten nullable fields have no
 * defaults and must be passed.
 */
package br.com.caldavex.android.socialdelivery.sample.model

import java.io.Serializable

import org.joda.time.DateTime

data class UserProfileDTO(
    var userId: Long? = null,
    var countryIsoCode: String?,
    var countryCode: String?,
    var federalId: String?,
    var fullName: String?,
    var clientId: String?,
    var firstName: String?,
    var birthdate: String?,
    var areaCode: String?,
    var phoneNumber: String?,
    var email: String?,
    var password: String? ="",
    var createDate: DateTime? = null
) : Serializable
