/*
 * Non-null update payload; with Gson, SerializedName writes and reads contactPhone as phoneNumber
 * and birthDate as birthdate in JSON.
 */
package br.com.caldavex.android.socialpartner.model.profile.dto

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UserProfileUpdateDTO(
    val firstName: String,
    val fullName: String,

    @SerializedName("phoneNumber")
    val contactPhone: String,

    @SerializedName("birthdate")
    val birthDate: String
) : Serializable
