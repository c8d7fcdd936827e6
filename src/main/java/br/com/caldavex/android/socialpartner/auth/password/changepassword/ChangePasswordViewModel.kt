/*
 * Drives a password change from the form to a refreshed session. onRedefinePassword validates the
 * form, shows loading and sends the current and new passwords through AuthServices. If the request
 * fails, loading is hidden and a Volley error dialog is shown. If it succeeds, a confirmation
 * dialog appears, and its OK button passes the returned AuthResponseDTO to
 * SocialPartner.successAuthLogin. That callback either finishes the activity or shows an error and
 * removes the stored account.
 */
package br.com.caldavex.android.socialpartner.auth.password.changepassword

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import br.com.caldavex.android.socialpartner.R
import br.com.caldavex.android.socialpartner.SocialPartner
import br.com.caldavex.android.socialpartner.auth.SPAccountAuthenticator
import br.com.caldavex.android.socialpartner.custom.dialog.SPDialog
import br.com.caldavex.android.socialpartner.custom.dialog.SPDialogBuilder
import br.com.caldavex.android.socialpartner.custom.dialog.SPDialogClickListener
import br.com.caldavex.android.socialpartner.custom.view.SPBaseViewModel
import br.com.caldavex.android.socialpartner.custom.view.edittext.SPFormValidator
import br.com.caldavex.android.socialpartner.util.AsyncService
import br.com.caldavex.android.socialpartner.webservices.WebServicesHelper
import br.com.caldavex.android.socialpartner.webservices.auth.AuthServices
import br.com.caldavex.giba.request.auth.dto.AuthResponseDTO
import com.android.volley.Response

class ChangePasswordViewModel(context: Context) : SPBaseViewModel(context) {
    val currentPassword = MutableLiveData<String>()
    val newPassword = MutableLiveData<String>()
    val newConfirmPassword = MutableLiveData<String>()

    fun onRedefinePassword() {
        val view = activity.findViewById<View>(R.id.layoutForm)

        // An invalid form returns before showing loading, so no request is sent.
        if (!SPFormValidator.builder().isValid(view)) {
            return
        }

        showLoading()

        // The !! throws if a field was never set, so this call relies on the validation above
        // having required the fields.
        AuthServices.changePasswordPartner(context, currentPassword.value!!, newPassword.value!!, Response.Listener<AuthResponseDTO> { authResponse ->
            handleChangePasswordSuccess(authResponse)
        }, Response.ErrorListener { error ->
            hideLoading()
            // The dialog is kept in the inherited dialog field before it is shown.
            dialog = WebServicesHelper.createVolleyErrorDialog(context, error)
            dialog?.show(activity.supportFragmentManager)
        }, context)
    }

    private fun handleChangePasswordSuccess(authResponse: AuthResponseDTO) {
        // Loading stays visible while this dialog is open and is hidden only in refreshProfile's
        // callback.
        SPDialogBuilder(context)
                .title(R.string.sp_change_password_success_title)
                .message(R.string.sp_change_password_success_message)
                .cancelable(false)
                .cancelableOnTouchOutside(false)
                .positiveText(R.string.sp_ok)
                .onPositiveClick(object : SPDialogClickListener {
                    override fun onClick(data: Bundle) {
                        refreshProfile(authResponse)
                    }
                }).show(activity.supportFragmentManager)
    }


    private fun refreshProfile(authResponse: AuthResponseDTO) {
        val asyncService = object : AsyncService {
            override fun onSuccess() {
                hideLoading()
                activity.finish()
            }

            override fun onError(errorDialog: SPDialog) {
                hideLoading()
                dialog = errorDialog
                dialog?.show(activity.supportFragmentManager)
                // The session could not be refreshed, so the stored account is dropped
                try {
                    // Any exception from removeAccount is swallowed, so the error dialog shown
                    // above still stands.
                    SPAccountAuthenticator(context)
                            .removeAccount({ it.isDone })
                } catch (ignored: Exception) {

                }
            }
        }

        // The returned auth response is handed to the login flow, and asyncService reports the
        // outcome.
        SocialPartner.getInstance(context).successAuthLogin(context, asyncService, authResponse)
    }
}
