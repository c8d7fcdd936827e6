package br.com.caldavex.android.socialpartner.auth.forgot

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment

import br.com.caldavex.android.socialpartner.R
import br.com.caldavex.android.socialpartner.auth.password.PasswordFragment

/**
 * Reuses PasswordFragment for the new-password step. newInstance fills its argument bundle with
 * the recovery texts and enables confirmation. continueFlow hands the chosen password to
 * ForgotPasswordActivity.
 */
class ForgotPasswordRedefineFragment : PasswordFragment() {

    companion object {

        fun newInstance(context: Context): Fragment {
            val arguments = Bundle()
            // Turns on the password-confirmation behaviour that PasswordFragment reads from this
            // key.
            arguments.putBoolean(ARG_PASSWORD_CONFIRMATION, true)
            arguments.putString(ARG_PASSWORD_TITLE_TEXT, context.getString(R.string.sp_forgot_password_title))
            // The explanation resource is a format string, and the partner name string is placed
            // into its placeholder.
            arguments.putString(ARG_PASSWORD_EXPLANATION_TEXT, context.getString(R.string.sp_forgot_password_explanation, context.getString(R.string.sp_partner_name)))
            arguments.putString(ARG_EDIT_PASSWORD_HINT, context.getString(R.string.sp_forgot_password_new_password_hint))
            arguments.putString(ARG_BUTTON_TEXT, context.getString(R.string.sp_confirm))

            val fragment = ForgotPasswordRedefineFragment()
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * Override hook that receives the entered password; the host must be ForgotPasswordActivity
     * because the cast is unchecked.
     */
    override fun continueFlow(password: String) {
        (activity as ForgotPasswordActivity).setPassword(password)
    }

    interface OnFragmentInteractionListener {
        fun setPassword(password: String)
    }
}
