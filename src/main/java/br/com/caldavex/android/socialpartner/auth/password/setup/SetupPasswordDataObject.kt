/*
 * Holds the email, phone number, confirmation code and password for password setup as observable
 * fields, in a serializable data-binding object.
 */
package br.com.caldavex.android.socialpartner.auth.password.setup

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField

import java.io.Serializable

internal class SetupPasswordDataObject: BaseObservable(), Serializable {
    var email = ObservableField<String>()
    var phoneNumber = ObservableField<String>()
    var confirmCode = ObservableField<String>()
    var password = ObservableField<String>()
}
