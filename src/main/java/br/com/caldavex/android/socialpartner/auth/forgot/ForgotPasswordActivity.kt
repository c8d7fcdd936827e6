/*
 * Runs a three-step password reset: identify the account, check a code sent to it, then set a new
 * password. getFlowFragments picks the first step from whether the SDK is initialized, and each
 * step callback repeats that check to choose between public endpoints, which reuse
 * resetPasswordDTO built from the federal id, and logged endpoints, which build a ResetPasswordDTO
 * from mDataObject. Every request shows loading and hides it in both its success and error
 * listeners. Success either advances the flow or shows a dialog, while failures show a Volley
 * error dialog that is also passed to SocialPartner onProgress.
 */
package br.com.caldavex.android.socialpartner.auth.forgot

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
import br.com.caldavex.android.socialpartner.model.auth.dto.RequestPasswordPublicDTO
import br.com.caldavex.android.socialpartner.model.auth.dto.ResetPasswordDTO
import br.com.caldavex.android.socialpartner.webservices.WebServicesHelper
import br.com.caldavex.android.socialpartner.webservices.auth.AuthServices

import com.android.volley.Response
import com.android.volley.VolleyError

/**
 * Hosts the step fragments and receives their callbacks through the listener interfaces; the
 * fragments reach the shared state through getDataObject.
 */
class ForgotPasswordActivity : SPFlowActivity(),
        ILoading,
        ForgotPasswordUnloggedFragment.OnFragmentInteractionListener,
        ForgotPasswordConfirmEmailFragment.OnFragmentInteractionListener,
        ForgotPasswordConfirmationCodeFragment.OnFragmentInteractionListener,
        ForgotPasswordRedefineFragment.OnFragmentInteractionListener,
        ICodeValidationMethods {

    /**
     * Holds the email, phone number, reset code and password that the steps share. It is assigned
     * in onCreate, so reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit private var mDataObject: ForgotPasswordDataObject

    /**
     * Request body for the public endpoints. It starts empty, is replaced in onConfirm, and later
     * gets resetCode and newPassword filled in. After recreation it is rebuilt from the federal id
     * alone.
     */
    private var resetPasswordDTO = RequestPasswordPublicDTO()

    /**
     * Federal id given to onConfirm, kept in the saved state so the public request can be rebuilt.
     */
    private var publicFederalId: String? = null

    companion object {

        /**
         * Key used both for the launch intent extra and for the saved instance state.
         */
        const val SAVED_DATA_DTO = "SAVED_DATA_DTO"

        private const val SAVED_FEDERAL_ID = "SAVED_FEDERAL_ID"

        /**
         * Builds an explicit intent carrying a fresh, empty ForgotPasswordDataObject.
         */
        fun intentToShow(context: Context): Intent {
            return Intent(context, ForgotPasswordActivity::class.java)
                    .apply {
                        putExtra(SAVED_DATA_DTO, ForgotPasswordDataObject())
                    }
        }
    }

    /**
     * The array order is the step order that navigateToNextStep walks. Both variants share the
     * code and redefine steps, so setConfirmCode and setPassword must branch on the same SDK
     * check.
     */
    override fun getFlowFragments(): Array<Fragment> {
        // Without an initialized SDK the user identifies through the public (unlogged) flow
        return if (!SPAccountAuthenticator.isSDKInitialized(this))
            arrayOf(
                    ForgotPasswordUnloggedFragment.newInstance(),
                    ForgotPasswordConfirmationCodeFragment.newInstance(),
                    ForgotPasswordRedefineFragment.newInstance(applicationContext)
            )
        else
            arrayOf(
                    ForgotPasswordConfirmEmailFragment(),
                    ForgotPasswordConfirmationCodeFragment.newInstance(),
                    ForgotPasswordRedefineFragment.newInstance(applicationContext)
            )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On recreation the saved data object is restored instead of starting empty, so values
        // typed in earlier steps survive rotation.
        if (savedInstanceState != null) {
            mDataObject = savedInstanceState.getSerializable(SAVED_DATA_DTO) as ForgotPasswordDataObject
            savedInstanceState.getString(SAVED_FEDERAL_ID)?.let {
                publicFederalId = it
                // Rebuilt with the same country literal that onConfirm uses, so resend and the
                // later public calls still carry the federal id.
                resetPasswordDTO = RequestPasswordPublicDTO("BRA", it)
            }
        } else {
            mDataObject = ForgotPasswordDataObject()
        }

        // Runs on every creation, recreation included, so onOpen can be reported more than once
        // for one flow.
        SocialPartner.getInstance(this)
                .onOpen(this, SPFeature.PASSWORD_RESET)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putSerializable(SAVED_DATA_DTO, mDataObject)
        // May store null when onConfirm never ran. getString then returns null on restore, the let
        // block is skipped, and resetPasswordDTO stays empty.
        outState.putString(SAVED_FEDERAL_ID, publicFederalId)
    }

    override fun onLeaving() {
        super.onLeaving()

        SocialPartner.getInstance(this)
                .onLeaving(this, SPFeature.PASSWORD_RESET)
    }

    /**
     * Reports SUCCESS, then shows a dialog that cannot be cancelled by back or an outside touch,
     * so its OK button, which finishes the activity, is the only way out.
     */
    private fun handleResetPasswordSuccess() {

        SocialPartner.getInstance(this)
                .onProgress(SPResult(this, SPFeature.PASSWORD_RESET, SPStatus.SUCCESS))

        SPDialogBuilder(applicationContext)
                .title(R.string.sp_forgot_password_success_title)
                .imageResId(R.drawable.sp_ic_circle_check)
                .message(getString(R.string.sp_forgot_password_success_msg, getString(R.string.sp_partner_name)))
                .cancelable(false)
                .cancelableOnTouchOutside(false)
                .positiveText(android.R.string.ok)
                .onPositiveClick(object : SPDialogClickListener {
                    override fun onClick(data: Bundle) {
                        finish()
                    }
                })
                .show(supportFragmentManager)
    }

    /**
     * Shows the error dialog first, then hands that same dialog to onProgress; the other error
     * handlers follow the same pattern.
     */
    private fun handleResetPasswordError(error: VolleyError) {
        val dialog = WebServicesHelper.createVolleyErrorDialog(applicationContext, error).apply {
            show(supportFragmentManager)
        }

        SocialPartner.getInstance(this)
                .onProgress(this, SPFeature.PASSWORD_RESET, dialog)
    }

    /**
     * A missing email or phone is stored as an empty string, which getAllMethods and
     * handleResendEmailSuccess treat as absent. The step advances before the LOG result is
     * reported.
     */
    private fun handleConfirmEmailSuccess(response: ResetPasswordDTO) {
        mDataObject.email.set(response.email ?: "")
        mDataObject.phoneNumber.set(response.phoneNumber ?: "")

        navigateToNextStep()
        SocialPartner.getInstance(this)
                .onProgress(SPResult(this, SPFeature.PASSWORD_RESET, SPStatus.LOG, R.string.sp_setup_password_email_sent))
    }

    override fun getAllMethods(): MutableMap<String, String> {
        var ret = hashMapOf<String, String>()

        if (mDataObject.email.get() != null && mDataObject.email.get().toString().isNotEmpty()) {
            ret.put("email", mDataObject.email.get().toString())
        }
        if (mDataObject.phoneNumber.get() != null && mDataObject.phoneNumber.get().toString().isNotEmpty()) {
            ret.put("telefone", mDataObject.phoneNumber.get().toString())
        }

        return ret
    }

    private fun handleConfirmEmailError(error: VolleyError) {
        val dialog = WebServicesHelper.createVolleyErrorDialog(applicationContext, error).apply {
            show(supportFragmentManager)
        }

        SocialPartner.getInstance(this)
                .onProgress(this, SPFeature.PASSWORD_RESET, dialog)
    }

    private fun handleResendEmailSuccess() {
        SocialPartner.getInstance(this)
                .onProgress(
                        SPResult(this, SPFeature.PASSWORD_RESET, SPStatus.LOG, R.string.sp_setup_password_email_resent)
                )

        val list = ArrayList<String>()
        if (mDataObject.email.get() != null && mDataObject.email.get().toString().isNotEmpty()) {
            list.add(mDataObject.email.get().toString())
        }
        if (mDataObject.phoneNumber.get() != null && mDataObject.phoneNumber.get().toString().isNotEmpty()) {
            list.add(mDataObject.phoneNumber.get().toString())
        }

        // With both values set, the result is "email ou phone". With neither set it is an empty
        // string, and the dialog message gets nothing inserted.
        val allMethodNames = list.joinToString(separator = " ou ")

        SPDialogBuilder(applicationContext)
                .title(R.string.sp_resend_email_code_dialog_title)
                .imageResId(R.drawable.sp_ic_circle_check)
                .message(getString(R.string.sp_resend_email_code_dialog_msg, allMethodNames))
                .positiveText(android.R.string.ok)
                .show(supportFragmentManager)
    }

    private fun handleResendEmailError(error: VolleyError) {
        val dialog = WebServicesHelper.createVolleyErrorDialog(applicationContext, error).apply {
            show(supportFragmentManager)
        }

        SocialPartner.getInstance(this)
                .onProgress(this, SPFeature.PASSWORD_RESET, dialog)
    }

    private fun handleConfirmCodeError(error: VolleyError) {
        val dialog = WebServicesHelper.createVolleyErrorDialog(applicationContext, error).apply {
            show(supportFragmentManager)
        }

        SocialPartner.getInstance(this)
                .onProgress(this, SPFeature.PASSWORD_RESET, dialog)
    }

    fun getDataObject(): ForgotPasswordDataObject {
        return mDataObject
    }

    /**
     * Requests a code for the authenticated account. Its response supplies the email and phone
     * that the next steps display and resend to.
     */
    override fun confirmEmail() {
        showLoading()

        AuthServices.requestCodeForgotPassword(applicationContext, Response.Listener {
            hideLoading()

            handleConfirmEmailSuccess(it)
        }, Response.ErrorListener {
            hideLoading()

            handleConfirmEmailError(it)
        }, this)
    }

    override fun resendConfirmCode() {
        showLoading()

        // Picks the endpoint from the SDK state. The public branch depends on resetPasswordDTO
        // already holding the federal id from onConfirm or from restore.
        if (SPAccountAuthenticator.isSDKInitialized(this)) {
            AuthServices.requestCodeForgotPassword(applicationContext, Response.Listener {
                hideLoading()

                handleResendEmailSuccess()
            }, Response.ErrorListener {
                hideLoading()

                handleResendEmailError(it)
            }, this)
        } else {
            AuthServices.publicRequestCodeForgotPassword(applicationContext, resetPasswordDTO, Response.Listener {
                hideLoading()

                handleResendEmailSuccess()
            }, Response.ErrorListener {
                hideLoading()

                handleResendEmailError(it)
            }, this)
        }
    }

    override fun setConfirmCode(confirmCode: String) {
        showLoading()

        // The public flow keeps the code in resetPasswordDTO so publicResetPassword sends it
        // later. The logged flow keeps it in mDataObject, which is saved across recreation, and
        // setPassword reads it back from there.
        if (!SPAccountAuthenticator.isSDKInitialized(this)) {
            resetPasswordDTO.resetCode = confirmCode

            AuthServices.checkPublicResetPasswordCode(
                    applicationContext,
                    resetPasswordDTO,
                    Response.Listener {
                        hideLoading()

                        navigateToNextStep()
                    }, Response.ErrorListener {
                hideLoading()

                handleConfirmCodeError(it)
            }, this)
        } else {
            mDataObject.resetCode.set(confirmCode)

            // Only the reset code is filled; the other fields are sent as null for the check.
            val requestDTO = ResetPasswordDTO(null, null, mDataObject.resetCode.get().toString(), null)

            AuthServices.checkResetPasswordCode(applicationContext, requestDTO, Response.Listener {
                hideLoading()

                navigateToNextStep()
            }, Response.ErrorListener {
                hideLoading()

                handleConfirmCodeError(it)
            }, this)
        }
    }

    override fun setPassword(password: String) {
        showLoading()

        // Stored before branching, so mDataObject keeps the password in both flows even though
        // only the logged branch reads it back.
        mDataObject.password.set(password)

        if (!SPAccountAuthenticator.isSDKInitialized(this)) {
            resetPasswordDTO.newPassword = password

            AuthServices.publicResetPassword(applicationContext, resetPasswordDTO, Response.Listener {
                hideLoading()

                handleResetPasswordSuccess()
            }, Response.ErrorListener {
                hideLoading()

                handleResetPasswordError(it)
            }, this)
        } else {
            // This local shadows the field of the same name. It combines the code saved in
            // setConfirmCode with the new password.
            val resetPasswordDTO = ResetPasswordDTO(
                    null,
                    null,
                    mDataObject.resetCode.get().toString(),
                    mDataObject.password.get().toString()
            )
            AuthServices.resetPassword(applicationContext, resetPasswordDTO, Response.Listener {
                hideLoading()

                handleResetPasswordSuccess()
            }, Response.ErrorListener {
                hideLoading()

                handleResetPasswordError(it)
            }, this)
        }
    }

    /**
     * Starts the public flow. It replaces resetPasswordDTO, which drops any code or password set
     * earlier, and records the federal id before the request so the id is saved even if the call
     * fails.
     */
    override fun onConfirm(cellphone: String, federalId: String) {
        resetPasswordDTO = RequestPasswordPublicDTO("BRA", federalId)
        publicFederalId = federalId

        showLoading()

        AuthServices.publicRequestCodeForgotPassword(applicationContext, resetPasswordDTO, Response.Listener {
            hideLoading()

            // Only non-null values overwrite, so an email or phone already held in mDataObject is
            // kept when the response leaves it out.
            it.let {
                if (it.email != null) {
                    mDataObject.email.set(it.email)
                }

                if (it.phoneNumber != null) {
                    mDataObject.phoneNumber.set(it.phoneNumber)
                }
            }

            navigateToNextStep()
        }, Response.ErrorListener {
            hideLoading()

            // Failures here go through handleResetPasswordError, so they are reported the same way
            // as other errors without advancing.
            handleResetPasswordError(it)
        }, this)
    }
}
