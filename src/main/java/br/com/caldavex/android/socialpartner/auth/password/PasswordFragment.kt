/*
 * An abstract screen that collects a six-character password, with an optional confirmation field
 * that must match, and hands the trimmed password to a subclass once validation passes.
 * onCreateView reads the display texts and the confirmation flag from the arguments, inflates the
 * binding and fills the views through initViews. A click routed through PasswordHandler runs
 * validateFields. It checks each field, sets errors on the input layouts, reports every failed
 * check to SocialPartner as a warning and focuses the failing field. On success continueFlow
 * receives the password.
 */
package br.com.caldavex.android.socialpartner.auth.password

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding

import br.com.caldavex.android.socialpartner.R
import br.com.caldavex.android.socialpartner.SocialPartner
import br.com.caldavex.android.socialpartner.callback.SPFeature
import br.com.caldavex.android.socialpartner.callback.SPResult
import br.com.caldavex.android.socialpartner.callback.SPStatus
import br.com.caldavex.android.socialpartner.custom.SPFlowFragment
import br.com.caldavex.android.socialpartner.databinding.SpFragmentPasswordBinding

/**
 * Subclasses implement continueFlow, and callers pass the ARG_ keys below in the fragment
 * arguments.
 */
abstract class PasswordFragment : SPFlowFragment() {

    /**
     * Keys read in onCreateView. A missing title or explanation stays null, and a missing hint or
     * button text becomes an empty string.
     */
    companion object {
        val ARG_PASSWORD_CONFIRMATION = "ARG_PASSWORD_CONFIRMATION"
        val ARG_PASSWORD_TITLE_TEXT = "ARG_PASSWORD_TITLE_TEXT"
        val ARG_PASSWORD_EXPLANATION_TEXT = "ARG_PASSWORD_EXPLANATION_TEXT"
        val ARG_EDIT_PASSWORD_HINT = "ARG_EDIT_PASSWORD_HINT"
        val ARG_BUTTON_TEXT = "ARG_BUTTON_TEXT"
    }

    /**
     * Both fields must have exactly this length after trimming, so " 12345 " trims to five
     * characters and fails.
     */
    val PASSWORD_LENGTH = 6

    private var mIsPasswordConfirmation = false
    private lateinit var mBinding: SpFragmentPasswordBinding

    private var mTitleText: String? = null
    private var mExplanationText: String? = null
    private lateinit var mEditPasswordHint: String
    private lateinit var mButtonText: String

    /**
     * Returns the lateinit binding, so calling this before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    override fun getContentDataBinding(): ViewDataBinding {
        return mBinding
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        restoreState(savedInstanceState)
        mBinding = SpFragmentPasswordBinding.inflate(inflater, container, false)

        mBinding.handler = PasswordHandler()
        // Arguments are read again on each view creation. With no arguments bundle, confirmation
        // is off.
        mIsPasswordConfirmation = arguments?.getBoolean(ARG_PASSWORD_CONFIRMATION, false) ?: false
        mTitleText = arguments?.getString(ARG_PASSWORD_TITLE_TEXT)
        mExplanationText = arguments?.getString(ARG_PASSWORD_EXPLANATION_TEXT)
        mEditPasswordHint = arguments?.getString(ARG_EDIT_PASSWORD_HINT) ?: ""
        mButtonText = arguments?.getString(ARG_BUTTON_TEXT) ?: ""
        initViews()
        return mBinding.root
    }

    private fun initViews() {
        val title = mTitleText
        // Only the title is hidden when blank. The explanation view stays visible even when its
        // text is null.
        mBinding.spTitle.visibility = if(title.isNullOrEmpty()) View.GONE else View.VISIBLE
        mBinding.inputLayoutPasswordConfirm.visibility = if(mIsPasswordConfirmation) View.VISIBLE else View.GONE
        mBinding.spTitle.text = mTitleText
        mBinding.spMessage.text = mExplanationText
        mBinding.inputLayoutPassword.hint = mEditPasswordHint
        mBinding.button.text = mButtonText
    }

    /**
     * Runs both checks so that each layout shows its own error. If both fail, focus goes to the
     * confirmation field, because its assignment comes later.
     */
    private fun validateFields(): Boolean {

        var firstFailedView: View? = null

        var valid = validatePassword().apply {
            if (!this) firstFailedView = mBinding.inputPassword
        }

        // The confirmation result replaces valid. Confirmation needs six characters equal to the
        // password, so it can pass only when the password check also passed.
        if (mIsPasswordConfirmation) {
            valid = validatePasswordConfirm().apply {
                if (!this) firstFailedView = mBinding.inputPasswordConfirm
            }
        }

        // Scrolls the root to the bottom before focusing, so the failed field is brought into
        // view.
        if (!valid && firstFailedView != null) {
            mBinding.scrollViewRoot.fullScroll(View.FOCUS_DOWN)
            requestFocus(firstFailedView!!)
        }

        return valid
    }

    /**
     * Checks run in order, empty first and then length. Each failing branch sets the layout error
     * and sends one warning. Success clears the error, and every branch re-enables the layout.
     */
    private fun validatePassword(): Boolean {
        val password = mBinding.inputPassword.text.toString().trim()
        when {
            password.isEmpty() -> {
                mBinding.inputLayoutPassword.apply {
                    isEnabled = true
                    error = getString(R.string.sp_error_msg_password_missing)
                }

                warningCallback(R.string.sp_error_msg_password_missing)
                return false
            }
            password.length != PASSWORD_LENGTH -> {
                mBinding.inputLayoutPassword.apply {
                    isEnabled = true
                    error = getString(R.string.sp_error_msg_password_invalid)
                }

                warningCallback(R.string.sp_error_msg_password_invalid)
                return false
            }
            else -> {
                mBinding.inputLayoutPassword.apply {
                    isEnabled = true
                    error = null
                }

                return true
            }
        }
    }

    private fun validatePasswordConfirm(): Boolean {
        val passwordConfirm = mBinding.inputPasswordConfirm.text.toString().trim()

        when {
            passwordConfirm.isEmpty() -> {
                mBinding.inputLayoutPasswordConfirm.apply {
                    isEnabled = true
                    error = getString(R.string.sp_error_msg_password_missing)
                }

                warningCallback(R.string.sp_error_msg_password_missing)
                return false
            }
            passwordConfirm.length != PASSWORD_LENGTH -> {
                mBinding.inputLayoutPasswordConfirm.apply {
                    isEnabled = true
                    error = getString(R.string.sp_error_msg_password_invalid)
                }

                warningCallback(R.string.sp_error_msg_password_invalid)
                return false
            }
            // Compares against the trimmed password, so extra surrounding spaces in either field
            // do not count as a mismatch.
            passwordConfirm != mBinding.inputPassword.text.toString().trim() -> {
                mBinding.inputLayoutPasswordConfirm.apply {
                    isEnabled = true
                    error = getString(R.string.sp_error_msg_password_not_equals)
                }

                warningCallback(R.string.sp_error_msg_password_not_equals)
                return false
            }
            else -> {
                mBinding.inputLayoutPasswordConfirm.apply {
                    isEnabled = true
                    error = null
                }

                return true
            }
        }
    }

    /**
     * Sends each validation failure to the SocialPartner instance as a WARNING result tagged with
     * SPFeature.ADD_CARD and the message resource.
     */
    private fun warningCallback(messageResId: Int) {
        SocialPartner.getInstance(requireContext()).onProgress(
            SPResult(
                requireContext(),
                SPFeature.ADD_CARD,
                SPStatus.WARNING,
                messageResId
            )
        )
    }

    /**
     * Called only after validateFields returns true, with the trimmed password text.
     */
    protected abstract fun continueFlow(password: String)

    /**
     * An inner class, so it can reach the fragment's binding and validation. It is assigned to the
     * binding's handler in onCreateView.
     */
    inner class PasswordHandler {
        fun onButtonClicked() {
            if (validateFields()) {
                continueFlow(mBinding.inputPassword.text.toString().trim())
            }
        }
    }
}
