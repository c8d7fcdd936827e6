/*
 * A Serializable data class of five nullable reset fields, each defaulting to null.
 */
package br.com.caldavex.android.socialpartner.model.auth.dto

import java.io.Serializable

data class ResetPasswordDTO(
    var email: String? = null,
    var phoneNumber: String? = null,
    var resetCode: String? = null,
    var newPassword: String? = null,
    var partnerId: Long? = null) : Serializable {

    /**
     * Maps confirmCode into resetCode alongside newPassword; email, phoneNumber and partnerId stay
     * null.
     */
    constructor(confirmCode: String?, newPassword: String?) : this(
        null,
        null,
        confirmCode,
        newPassword,
        null
    )
}
