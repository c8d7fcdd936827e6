/*
 * Five nullable refresh fields; partnerId defaults to null, so four arguments suffice.
 */
package br.com.caldavex.android.socialpartner.model.auth.dto

data class RefreshTokenRequestDTO(

    var clientId: String?,

    var grantType: String?,

    var accessToken: String?,

    var refreshToken: String?,

    var partnerId: Long? = null
)
