/*
 * Shows the confirm-email step of the forgot-password flow in a data-bound layout, and sends its
 * continue click to the hosting ForgotPasswordActivity. onCreateView calls restoreState, inflates
 * the binding, attaches the click handler, then runs initViews. getContentDataBinding returns that
 * same binding to SPFlowFragment, so it must not be called before onCreateView has assigned
 * mBinding.
 */
package br.com.caldavex.android.socialpartner.auth.forgot

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding

import br.com.caldavex.android.socialpartner.custom.SPFlowFragment
import br.com.caldavex.android.socialpartner.databinding.SpFragmentForgotPasswordConfirmEmailBinding

class ForgotPasswordConfirmEmailFragment : SPFlowFragment() {

    /**
     * lateinit: reading it before onCreateView assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: SpFragmentForgotPasswordConfirmEmailBinding
    /**
     * Stays null unless the context passed to onAttach implements OnFragmentInteractionListener.
     */
    private var mListener: OnFragmentInteractionListener? = null

    override fun getContentDataBinding(): ViewDataBinding? {
        return mBinding
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        restoreState(savedInstanceState)

        mBinding = SpFragmentForgotPasswordConfirmEmailBinding.inflate(inflater, container, false)
        // The layout's click expressions call into this handler instance, so it must be set before
        // the view is shown.
        mBinding.handler = ForgotPasswordConfirmEmailHandler()

        initViews()

        return mBinding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            mListener = context
        }
    }

    private fun initViews() {

    }

    inner class ForgotPasswordConfirmEmailHandler {

        /**
         * Requires the host activity to be ForgotPasswordActivity, because the cast is unchecked.
         */
        fun onContinueClicked() {
            (activity as ForgotPasswordActivity).confirmEmail()
        }
    }

    interface OnFragmentInteractionListener {
        fun confirmEmail()
    }
}
