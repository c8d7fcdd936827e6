/*
 * A plain Serializable class rather than a data class, so equals compares identity; every field
 * defaults to null.
 */
package br.com.caldavex.android.socialpartner.model.auth.dto

import java.io.Serializable

class RequestPasswordPublicDTO(
    var countryIsoCode: String? = null,
    var federalId: String? = null,
    var resetCode: String? = null,
    var newPassword: String? = null,
    var clientId: String? = null) : Serializable
