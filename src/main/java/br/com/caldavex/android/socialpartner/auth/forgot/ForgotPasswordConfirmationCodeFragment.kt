/*
 * Specialises ConfirmationCodeFragment for password recovery. It builds the map of contact
 * channels from the host activity, and sends resend and check requests to ForgotPasswordActivity
 * instead of handling them here.
 */
package br.com.caldavex.android.socialpartner.auth.forgot

import androidx.fragment.app.Fragment

import br.com.caldavex.android.socialpartner.ICodeValidationMethods
import br.com.caldavex.android.socialpartner.auth.confirm.ConfirmationCodeFragment

class ForgotPasswordConfirmationCodeFragment: ConfirmationCodeFragment() {

    companion object {
        fun newInstance(): Fragment {
            return ForgotPasswordConfirmationCodeFragment()
        }
    }

    override fun getConfirmationCodeMethods(): Map<String, String?> {
        val map = hashMapOf<String, String?>()
        // getAllMethods is called once per key, and both calls cast the host to
        // ICodeValidationMethods.
        val email = (activity as ICodeValidationMethods).getAllMethods()["email"]
        val telefone = (activity as ICodeValidationMethods).getAllMethods()["telefone"]
        if (!email.isNullOrEmpty())
            map["email"] = email
        if (!telefone.isNullOrEmpty())
            map["telefone"] = telefone
        return map
    }

    override fun resendConfirmCodeService() {
        (activity as ForgotPasswordActivity).resendConfirmCode()
    }

    /**
     * Passes the entered code on to the activity without checking it here.
     */
    override fun checkConfirmCodeService(confirmCode: String) {
       (activity as ForgotPasswordActivity).setConfirmCode(confirmCode)
    }

    interface OnFragmentInteractionListener {
        fun resendConfirmCode()
        fun setConfirmCode(confirmCode: String)
    }
}
