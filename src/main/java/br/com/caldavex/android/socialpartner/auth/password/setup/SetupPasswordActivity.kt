/*
 * Runs a two-step password setup in which the first fragment supplies a password and the second
 * supplies a confirmation code. setPassword stores the password in a serializable data object
 * while a code is requested. setConfirmationCode checks the code with one request, then sends code
 * and password together in a reset request. Each request shows loading, is tagged with this
 * activity, and on failure shows an error dialog that is also reported to SocialPartner. The data
 * object survives recreation under one key, and success marks the password as created, closes the
 * feature and finishes once the user confirms a dialog.
 */
package br.com.caldavex.android.socialpartner.auth.password.setup

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import br.com.caldavex.android.socialpartner.ICodeValidationMethods
import br.com.caldavex.android.socialpartner.R
import br.com.caldavex.android.socialpartner.SocialPartner
import br.com.caldavex.android.socialpartner.auth.SPAccountAuthenticator
import br.com.caldavex.android.socialpartner.callback.SPFeature
import br.com.caldavex.android.socialpartner.callback.SPResult
import br.com.caldavex.android.socialpartner.callback.SPStatus
import br.com.caldavex.android.socialpartner.custom.SPFlowActivity
import br.com.caldavex.android.socialpartner.custom.anim.ILoading
import br.com.caldavex.android.socialpartner.custom.dialog.SPDialogBuilder
import br.com.caldavex.android.socialpartner.custom.dialog.SPDialogClickListener
import br.com.caldavex.android.socialpartner.model.auth.dto.ResetPasswordDTO
import br.com.caldavex.android.socialpartner.webservices.WebServicesHelper
import br.com.caldavex.android.socialpartner.webservices.auth.AuthServices
import br.com.caldavex.giba.Giba
import com.android.volley.Response

internal class SetupPasswordActivity : SPFlowActivity(), ILoading, SetupPasswordDefineFragment.OnFragmentInteractionListener, SetupPasswordConfirmationCodeFragment.OnFragmentInteractionListener, ICodeValidationMethods {

    /**
     * The Data object.
     */
    lateinit var dataObject : SetupPasswordDataObject
        /**
         * Only this activity replaces the object; fragments and callbacks read and mutate its
         * fields in place.
         */
        private set

    override fun getFlowFragments(): Array<Fragment> {
        // The array order puts the password step before the code step that navigateToNextStep
        // reaches after setPassword succeeds, and each call builds fresh fragments.
        val fragments = arrayOf(SetupPasswordDefineFragment.newInstance(applicationContext), SetupPasswordConfirmationCodeFragment.newInstance())
        return fragments
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataObject = if (savedInstanceState != null) {
            // Restores the object written in onSaveInstanceState, so a typed password and code
            // survive recreation.
            savedInstanceState.getSerializable(SAVED_DATA_DTO) as SetupPasswordDataObject
        } else {
            SetupPasswordDataObject()
        }
    }

    override fun onDestroy() {
        // Every AuthServices call here passes this activity as its last argument, and the same
        // object is handed to Giba.cancelAll before teardown.
        Giba.getInstance().cancelAll(this)
        super.onDestroy()
    }

    override fun onLeaving() {
        super.onLeaving()
        // Reports to SocialPartner that the user left the PASSWORD_SETUP feature.
        SocialPartner.getInstance(this).onLeaving(this, SPFeature.PASSWORD_SETUP)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(SAVED_DATA_DTO, dataObject)
    }

    private fun callResetPasswordService() {
        showLoading()

        // Both values were stored earlier, the password by setPassword and the code by
        // setConfirmationCode.
        val confirmationCode = dataObject.confirmCode.get().toString()
        val password = dataObject.password.get().toString()

        // Unlike the check request, which sends only the code, this body carries both code and
        // password.
        val body = ResetPasswordDTO(null, null, confirmationCode, password)

        // The response body is ignored, and any success finishes the flow.
        val responseListener = Response.Listener<Any> { _ ->
            hideLoading()
            handleSetupPasswordSuccess()
        }

        val errorListener = Response.ErrorListener { error ->
            hideLoading()

            val errorDialog = WebServicesHelper.createVolleyErrorDialog(applicationContext, error)
            errorDialog.show(supportFragmentManager)

            // The same dialog instance that is shown is passed to SocialPartner, a pattern
            // repeated by every error listener in this class.
            SocialPartner.getInstance(this).onProgress(this, SPFeature.PASSWORD_SETUP, errorDialog)
        }

        AuthServices.resetPassword(applicationContext, body, responseListener, errorListener, this)
    }


    private fun handleSetupPasswordSuccess() {
        SPAccountAuthenticator.setPasswordCreated(applicationContext, true)

        // Reports SUCCESS before the dialog appears, so the result is sent even if the user never
        // taps continue.
        SocialPartner.getInstance(this).onClose(SPResult(this, SPFeature.PASSWORD_SETUP, SPStatus.SUCCESS))

        setResult(Activity.RESULT_OK)

        // The dialog cannot be cancelled or dismissed by an outside touch, so its continue button,
        // which calls finish, is the only way out.
        val spDialog = SPDialogBuilder(applicationContext)
            .title(R.string.sp_setup_password_success_title)
            .imageResId(R.drawable.sp_ic_circle_check)
            .message(getString(R.string.sp_setup_password_success_msg, getString(R.string.sp_partner_name)))
            .cancelable(false)
            .cancelableOnTouchOutside(false)
            .positiveText(R.string.sp_continue)
            .onPositiveClick(object : SPDialogClickListener {
                override fun onClick(data: Bundle) {
                    finish()
                }
            })
        spDialog.show(supportFragmentManager)
    }

    private fun handleResendEmailSuccess() {
        SocialPartner.getInstance(this).onProgress(SPResult(this, SPFeature.PASSWORD_SETUP, SPStatus.LOG, R.string.sp_setup_password_email_resent))

        var spMessageMutableList : MutableList<String> = mutableListOf()
        // Uses a null-safe check, so a null or empty email is left out of the message.
        if (dataObject.email.get()?.isNotEmpty() == true) {
            spMessageMutableList.add(dataObject.email.get().toString())
        }
        if (dataObject.phoneNumber.get()?.isNotEmpty() == true) {
            spMessageMutableList.add(dataObject.phoneNumber.get().toString())
        }
        // With both email and phone present, the message lists the email, then " ou ", then the
        // phone; with only one present, it is that value alone.
        val spMessage = spMessageMutableList.joinToString(" ou ")

        val spDialog = SPDialogBuilder(applicationContext)
            .title(R.string.sp_resend_email_code_dialog_title)
            .imageResId(R.drawable.sp_ic_circle_check)
            .message(getString(R.string.sp_resend_email_code_dialog_msg, spMessage))
            .positiveText(android.R.string.ok)
        spDialog.show(supportFragmentManager)
    }

    // ICodeValidationMethods
    override fun getAllMethods() : MutableMap<String, String> {
        // The keys "email" and "telefone" are the ones SetupPasswordConfirmationCodeFragment reads
        // back.
        var methods : MutableMap<String, String> = mutableMapOf()
        if (dataObject.email.get().toString().isNotEmpty()) {
            methods["email"] = dataObject.email.get().toString()
        }
        if (dataObject.phoneNumber.get().toString().isNotEmpty()) {
            methods["telefone"] = dataObject.phoneNumber.get().toString()
        }
        return methods
    }

    /**
     * **On Fragment Interaction Listener**
     * Listener for interaction between fragments and the activity
     */
    override fun resendConfirmationCode() {
        // Uses the same request as setPassword, but success only shows a resend dialog instead of
        // advancing a step.
        showLoading()

        val responseListener = Response.Listener<ResetPasswordDTO> { result ->
            hideLoading()
            handleResendEmailSuccess()
        }

        // Create an error listener
        val errorListener = Response.ErrorListener { error ->
            hideLoading()

            val errorDialog = WebServicesHelper.createVolleyErrorDialog(applicationContext, error)
            errorDialog.show(supportFragmentManager)

            SocialPartner.getInstance(this).onProgress(this, SPFeature.PASSWORD_SETUP, errorDialog)
        }

        AuthServices.requestCodeSetupPassword(applicationContext, responseListener, errorListener, this)
    }

    override fun setConfirmationCode(confirmationCode: String) {
        // The first of two chained requests: the code is checked here, and the reset is sent only
        // if the check succeeds.
        showLoading()

        // Saves confirm code inside the data object
        dataObject.confirmCode.set(confirmationCode)

        // Mounts the request body with the confirm code
        val body = ResetPasswordDTO(null, null, dataObject.confirmCode.get().toString(), null)


        // Create a success listener
        val responseListener = Response.Listener<Any> { result ->
            hideLoading()
            // Loading is hidden and then shown again at once inside callResetPasswordService.
            callResetPasswordService()
        }

        // Create an error listener
        val errorListener = Response.ErrorListener { error ->
            hideLoading()

            val errorDialog = WebServicesHelper.createVolleyErrorDialog(applicationContext, error)
            errorDialog.show(supportFragmentManager)

            SocialPartner.getInstance(this).onProgress(this, SPFeature.PASSWORD_SETUP, errorDialog)
        }

        // Check confirm code
        AuthServices.checkResetPasswordCode(applicationContext, body, responseListener, errorListener, this)
    }

    override fun setPassword(password: String) {
        // Closes the keyboard before the loading view appears over the password form.
        hideSoftInputKeyboard()
        showLoading()

        // Stored before the request so that callResetPasswordService can read it after the code
        // step.
        dataObject.password.set(password)

        val responseListener = Response.Listener<ResetPasswordDTO> { result ->
            hideLoading()
            // A null email or phone becomes an empty string, so the emptiness checks later drop it
            // from the listed methods.
            dataObject.email.set(result.email ?: "")
            dataObject.phoneNumber.set(result.phoneNumber ?: "")
            // Moves to the code step only after the contact data is stored, because that step
            // reads the data through getAllMethods.
            navigateToNextStep()
            SocialPartner.getInstance(this).onProgress(SPResult(this, SPFeature.PASSWORD_SETUP, SPStatus.LOG, R.string.sp_setup_password_email_sent))
        }

        val errorListener = Response.ErrorListener { error ->
            hideLoading()

            val errorDialog = WebServicesHelper.createVolleyErrorDialog(applicationContext, error)
            errorDialog.show(supportFragmentManager)

            SocialPartner.getInstance(this).onProgress(this, SPFeature.PASSWORD_SETUP, errorDialog)
        }

        AuthServices.requestCodeSetupPassword(applicationContext, responseListener, errorListener, this)
    }

    companion object {

        /**
         * The same key is used to write the data object in onSaveInstanceState and to read it back
         * in onCreate.
         */
        const val SAVED_DATA_DTO = "SAVED_DATA_DTO"

        /**
         * Intent to show.
         *
         * @param context the context
         * @return the intent
         */
        fun intentToShow(context: Context): Intent {
            // Starts the flow without extras, so onCreate begins with an empty data object.
            return Intent(context, SetupPasswordActivity::class.java)
        }
    }
}
