/*
 * Sends the help form's email address through HelpServices. onSend validates the form, wraps the
 * address in an EmailDTO and shows loading before the request. The success and error listeners
 * both hide loading again. Success shows a confirmation dialog whose OK finishes the activity, and
 * an error shows a dialog built from the Volley error. Each shown dialog is kept in the inherited
 * dialog field.
 */
package br.com.caldavex.android.socialdelivery.menu.profile.help

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.lifecycle.MutableLiveData

import br.com.caldavex.android.socialdelivery.R
import br.com.caldavex.android.socialdelivery.model.dto.EmailDTO
import br.com.caldavex.android.socialdelivery.webservice.HelpServices
import br.com.caldavex.android.socialpartner.custom.dialog.SPDialogBuilder
import br.com.caldavex.android.socialpartner.custom.dialog.SPDialogClickListener
import br.com.caldavex.android.socialpartner.custom.view.SPBaseViewModel
import br.com.caldavex.android.socialpartner.custom.view.edittext.SPFormValidator
import br.com.caldavex.android.socialpartner.webservices.WebServicesHelper

import com.android.volley.Response

class HelpViewModel(context: Context) : SPBaseViewModel(context) {

    /**
     * Starts as an empty string and holds the address typed into the form.
     */
    var email = MutableLiveData<String>("")

    fun onSend() {
        val chilGroup = activity.findViewById<View>(R.id.layoutForm)
        // If any field under layoutForm fails validation, nothing is sent and loading is never
        // shown.
        if (SPFormValidator.builder()
                .isValid(chilGroup)
        ) {
            // A null value is sent as an empty string.
            val emailDTO = EmailDTO(email.value ?: "")
            sendEmail(emailDTO)
        }
    }

    private fun sendEmail(emailDTO: EmailDTO) {
        showLoading()
        HelpServices.sendEmail(context, emailDTO, onSendEmailSuccess(), onSendEmailError(), this)
    }

    private fun onSendEmailSuccess(): Response.Listener<Any> {
        return Response.Listener {
            hideLoading()
            successSendEmail()
        }
    }

    private fun onSendEmailError(): Response.ErrorListener {
        return Response.ErrorListener {
            hideLoading()
            dialog = WebServicesHelper.createVolleyErrorDialog(context, it)
            dialog?.show(activity.supportFragmentManager)
        }
    }

    private fun successSendEmail() {
        // The dialog can't be cancelled or dismissed by an outside touch, so OK, which closes the
        // screen, is the only way out.
        dialog = SPDialogBuilder(context)
            .imageResId(R.drawable.sp_confirmation_code)
            .message(context.getString(R.string.sd_help_sucess_send))
            .cancelable(false)
            .cancelableOnTouchOutside(false)
            .positiveText(R.string.sp_ok)
            .onPositiveClick(object : SPDialogClickListener {
                override fun onClick(data: Bundle) {
                    activity?.finish()
                }
            })
            .build()

        dialog?.show(activity.supportFragmentManager)
    }
}
