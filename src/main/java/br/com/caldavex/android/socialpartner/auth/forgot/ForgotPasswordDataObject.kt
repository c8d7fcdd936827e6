/*
 * Holds the forgot-password form values as observable fields that data-binding layouts can read
 * and update. The class is marked Serializable.
 */
package br.com.caldavex.android.socialpartner.auth.forgot

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField

import java.io.Serializable

class ForgotPasswordDataObject : BaseObservable(), Serializable {

    var email = ObservableField<String>()

    var phoneNumber = ObservableField<String>()

    var resetCode = ObservableField<String>()

    var password = ObservableField<String>()
}
