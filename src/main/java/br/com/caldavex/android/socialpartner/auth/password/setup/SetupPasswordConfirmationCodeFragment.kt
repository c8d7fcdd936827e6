package br.com.caldavex.android.socialpartner.auth.password.setup

import androidx.fragment.app.Fragment
import br.com.caldavex.android.socialpartner.ICodeValidationMethods
import br.com.caldavex.android.socialpartner.auth.confirm.ConfirmationCodeFragment

/**
 * The type Setup password confirmation code fragment, extends ConfirmationCodeFragment class.
 */
internal class SetupPasswordConfirmationCodeFragment : ConfirmationCodeFragment() {

    /**
     * Get Confirmation Code Methods *
     * Merge email and phone methods
     */
    override fun getConfirmationCodeMethods(): MutableMap<String, String> {
        // Filters the host's methods again, keeping only non-empty "email" and "telefone" entries;
        // any other key is dropped.
        val confirmationCodeMethods: MutableMap<String, String> = mutableMapOf()

        // Throws if the fragment is detached or its activity does not implement
        // ICodeValidationMethods.
        val email = (activity as ICodeValidationMethods).getAllMethods()["email"]
        val phone = (activity as ICodeValidationMethods).getAllMethods()["telefone"]

        if (email != null && email.isNotEmpty()) {
            confirmationCodeMethods["email"] = email
        }
        if (phone != null && phone.isNotEmpty()) {
            confirmationCodeMethods["telefone"] = phone
        }

        return confirmationCodeMethods
    }

    /**
     * Asks the SetupPasswordActivity to resend the confirmation code.
     */
    override fun resendConfirmCodeService() {
        (activity as SetupPasswordActivity).resendConfirmationCode()
    }

    /**
     * Hands the typed confirmation code to the SetupPasswordActivity for checking.
     *
     * @param confirmCode the confirmation code
     */
    override fun checkConfirmCodeService(confirmCode: String) {
        (activity as SetupPasswordActivity).setConfirmationCode(confirmCode)
    }

    /**
     * **On Fragment Interaction Listener**
     * Listener for interaction between fragments and the activity
     */
    interface OnFragmentInteractionListener {
        /**
         * Implemented by SetupPasswordActivity; the overrides above reach it by casting the host
         * activity, so this fragment works only inside that activity.
         */
        fun resendConfirmationCode()
        fun setConfirmationCode(confirmationCode : String)
    }

    companion object {

        /**
         * Create instance from the current ConfirmationCodeFragment and return it.
         *
         * @return the fragment to use in the SetupPasswordActivity
         */
        fun newInstance(): Fragment {
            return SetupPasswordConfirmationCodeFragment()
        }
    }
}
