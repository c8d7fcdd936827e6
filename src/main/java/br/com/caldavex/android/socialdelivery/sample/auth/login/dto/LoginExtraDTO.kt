/*
 * Holds a user id and an optional contact phone, and implements Serializable.
 */
package br.com.caldavex.android.socialdelivery.sample.auth.login.dto

import java.io.Serializable

data class LoginExtraDTO(
    var userId: Long,
    var contactPhone: String?
) : Serializable
