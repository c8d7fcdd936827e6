/*
 * Configures the shared password screen for choosing a new password with a confirmation entry,
 * then hands the entered password to the hosting setup activity.
 */
package br.com.caldavex.android.socialpartner.auth.password.setup

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment

import br.com.caldavex.android.socialpartner.R
import br.com.caldavex.android.socialpartner.auth.password.PasswordFragment

internal class SetupPasswordDefineFragment : PasswordFragment() {

    companion object {
        /**
         * Resolves the title, hint and button texts from the given context's string resources at
         * creation time and stores them in the arguments bundle with the confirmation flag set.
         */
        fun newInstance(context: Context): Fragment {
            val bundle = Bundle()
            bundle.putBoolean(ARG_PASSWORD_CONFIRMATION, true)
            bundle.putString(ARG_PASSWORD_TITLE_TEXT, context.getString(R.string.sp_setup_password_title))
            bundle.putString(ARG_EDIT_PASSWORD_HINT, context.getString(R.string.sp_setup_password_hint))
            bundle.putString(ARG_BUTTON_TEXT, context.getString(R.string.sp_continue))
            val fragment = SetupPasswordDefineFragment().apply {
                arguments = bundle
            }
            return fragment
        }
    }

    internal interface OnFragmentInteractionListener {
        fun setPassword(password: String)
    }

    /**
     * Casts the host to SetupPasswordActivity, so attaching this fragment to any other activity
     * throws a ClassCastException here.
     */
    override fun continueFlow(password: String) {
        (activity as SetupPasswordActivity).setPassword(password)
    }
}
