/*
 * Serializable, mutable login fields; only countryIsoCode and password are non-null, and the other
 * four accept null.
 */
package br.com.caldavex.android.socialpartner.model.auth.dto

import java.io.Serializable

data class LoginRequestDTO(

    var countryIsoCode: String,

    var federalId: String?,

    var credential: String?,

    var password: String,

    var deviceToken: String?,

    var clientId: String?
) : Serializable
