/*
 * Shows the signed-in account's name and email above a list of profile actions, and sends each
 * tapped action to a screen, a dialog or logout. onAttach picks up the host activity as its
 * listeners, onActivityCreated fills the header and builds the list, and onResume notifies the
 * host menu. The view-profile, address and legal-documents paths first load data asynchronously.
 * Each shows the host's loading indicator and hides it in both callbacks, opens the activity only
 * while the fragment is still added, and shows a Volley error dialog on failure. Logging out, and
 * closing the wallet with a NOT_LOGGED status, both go back through redirectToLocationMenu on the
 * host.
 */
package br.com.caldavex.android.socialdelivery.menu.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import br.com.caldavex.android.socialdelivery.R
import br.com.caldavex.android.socialdelivery.SocialDelivery
import br.com.caldavex.android.socialdelivery.adress.AddressActivity
import br.com.caldavex.android.socialdelivery.databinding.SdFragmentProfileBinding
import br.com.caldavex.android.socialdelivery.legaldocuments.LegalDocumentsActivity
import br.com.caldavex.android.socialdelivery.menu.OnUpdateMenuListener
import br.com.caldavex.android.socialdelivery.menu.profile.help.HelpActivity
import br.com.caldavex.android.socialpartner.SocialPartner
import br.com.caldavex.android.socialpartner.auth.SPAccountAuthenticator
import br.com.caldavex.android.socialpartner.auth.password.changepassword.ChangePasswordActivity
import br.com.caldavex.android.socialpartner.callback.SPListener
import br.com.caldavex.android.socialpartner.callback.SPResult
import br.com.caldavex.android.socialpartner.callback.SPStatus
import br.com.caldavex.android.socialpartner.custom.anim.SPAnimatedToolbarActivity
import br.com.caldavex.android.socialpartner.custom.dialog.SPDialogBuilder
import br.com.caldavex.android.socialpartner.custom.dialog.SPDialogClickListener
import br.com.caldavex.android.socialpartner.model.global.enums.OnAsyncService
import br.com.caldavex.android.socialpartner.webservices.WebServicesHelper

import com.android.volley.VolleyError

class ProfileFragment : Fragment() {
    /**
     * Set in onCreateView and only read through safe calls, so any access before the view exists
     * does nothing.
     */
    private var binding: SdFragmentProfileBinding? = null

    interface OnProfileMenuInteraction {
        fun redirectToLocationMenu()
    }

    /**
     * Both listeners are the host activity, assigned in onAttach only if it implements the
     * interface; otherwise they stay null and their callbacks are skipped.
     */
    private var listener: OnProfileMenuInteraction? = null
    private var updateListener: OnUpdateMenuListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.sd_fragment_profile,
                container,
                false,
            )

        return binding?.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnUpdateMenuListener) {
            updateListener = context
        }

        if (context is OnProfileMenuInteraction) {
            listener = context
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the host menu is notified again each time this screen returns
        // to the foreground; the meaning of the six flags belongs to OnUpdateMenuListener.
        updateListener?.onChangeFragment(false, false, false, false, false, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Runs after onCreateView, so binding is already set when the header and list are filled.
        initProfile()
        initAdapter()
    }

    override fun onDestroy() {
        // Clears an indicator left by a request still pending when the fragment is destroyed, so
        // it does not stay on the host activity.
        hideLoading()

        super.onDestroy()
    }

    private fun initProfile() {
        context?.apply {
            binding?.profileName?.text = SPAccountAuthenticator.getFulltName(this)
            binding?.profileEmail?.text = SPAccountAuthenticator.getEmail(this)
        }

        binding?.viewProfile?.setOnClickListener {
            context?.apply {
                this@ProfileFragment.showLoading()

                ProfileActivity.newIntentAsync(this, object : OnAsyncService<Intent> {
                    override fun onSuccess(result: Intent) {
                        this@ProfileFragment.hideLoading()
                        // The intent can arrive after the fragment has been detached, and
                        // startActivity on a detached fragment throws IllegalStateException.
                        if (this@ProfileFragment.isAdded) {
                            this@ProfileFragment.startActivity(result)
                        }
                    }

                    override fun onError(error: VolleyError) {
                        this@ProfileFragment.hideLoading()
                        // this@apply is the context captured at click time; the dialog is shown
                        // through the activity's fragment manager when an activity is still
                        // attached.
                        val dialog = WebServicesHelper.createVolleyErrorDialog(this@apply, error)
                        this@ProfileFragment.activity?.supportFragmentManager?.let {
                            dialog.show(it)
                        }
                    }
                })
            }
        }
    }

    private fun initAdapter() {
        context?.apply {
            val profileActionsList = getActionsType(this)

            binding?.recyclerView?.layoutManager = LinearLayoutManager(this)
            // The adapter calls this lambda with the ProfileActions item that was tapped.
            binding?.recyclerView?.adapter = ProfileAdapter(profileActionsList) {
                handleAdapterResponse(it)
            }
        }
    }

    private fun handleAdapterResponse(action: ProfileActions) {
        context?.let {
            // Only six actions are routed; any other value reaches the empty else branch and the
            // tap does nothing.
            when (action) {
                ProfileActions.WALLET -> navigateToWallet(it)
                ProfileActions.ADDRESS -> navigateToAddress(it)
                ProfileActions.HELP -> navigateToHelp(it)
                ProfileActions.LEGAL_DOCUMENTS -> navigateToLegalDocuments(it)
                ProfileActions.CHANGE_PASSWORD -> navigateToChangePassword(it)
                ProfileActions.EXIT -> callExitConfirmation(it)
                else -> {}
            }
        }
    }

    private fun navigateToHelp(context: Context) {
        val intent = HelpActivity.newIntent(context)
        startActivity(intent)
    }

    private fun navigateToAddress(context: Context) {
        showLoading()
        AddressActivity.newIntentAsync(
            context,
            {
                hideLoading()
                if (isAdded) {
                    startActivity(it)
                }
            },
            {
                hideLoading()
                val dialog = WebServicesHelper.createVolleyErrorDialog(context, it)
                // Checking isAdded avoids using the parent fragment manager after detachment, so
                // the error dialog is dropped in that case.
                if (isAdded) parentFragmentManager?.let { fragment ->
                    dialog.show(fragment)
                }
            },
        )
    }

    private fun navigateToWallet(context: Context) {
        showLoading()
        // The indicator stays up through onProgress and is hidden on onOpen or onClose. A close
        // with NOT_LOGGED status sends the user to the location menu.
        SocialPartner.getInstance(context).showCardsManagement(context, object : SPListener {
            override fun onProgress(result: SPResult) {
                super.onProgress(result)
            }

            override fun onOpen(result: SPResult) {
                hideLoading()
            }

            override fun onClose(result: SPResult) {
                hideLoading()
                if (result.status == SPStatus.NOT_LOGGED) {
                    listener?.redirectToLocationMenu()
                }
            }
        })
    }

    private fun navigateToLegalDocuments(context: Context) {
        showLoading()
        LegalDocumentsActivity.newIntentAsync(
            context,
            {
                hideLoading()
                if (isAdded) {
                    startActivity(it)
                }
            },
            {
                hideLoading()
                val dialog = WebServicesHelper.createVolleyErrorDialog(context, it)
                // Same guard as the address path: the error dialog is shown only while the
                // fragment is still added.
                if (isAdded) parentFragmentManager?.let { fragment ->
                    dialog.show(fragment)
                }
            },
        )
    }

    private fun navigateToChangePassword(context: Context) {
        val intent = ChangePasswordActivity.newIntent(context)
        startActivity(intent)
    }

    private fun callExitConfirmation(context: Context) {
        parentFragmentManager?.let {
            // Logout runs only on the positive button; cancel, or a touch outside the dialog,
            // dismisses it and nothing else happens.
            val dialog = SPDialogBuilder(context)
                .title(br.com.caldavex.android.socialpartner.R.string.sp_exit)
                .message(br.com.caldavex.android.socialpartner.R.string.sp_exit_confirm)
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .cancelableOnTouchOutside(true)
                .onPositiveClick(object : SPDialogClickListener {
                    override fun onClick(data: Bundle) {
                        exit()
                    }
                })
                .build()

            dialog.show(it)
        }
    }

    private fun exit() {
        context?.apply {
            // The redirect is passed as the logout completion callback, so it happens after logout
            // finishes rather than right away.
            SocialPartner.getInstance(this).logout {
                listener?.redirectToLocationMenu()
            }
        }
    }

    private fun getActionsType(context: Context): List<ProfileActions> {
        // The sp_partner_id string resource and the SDK's logout flag together decide which
        // actions ProfileActions.getActionsType returns for the list.
        val deliveryPartnerId = this.getString(R.string.sp_partner_id) ?: "0"
        val logoutAllowed = SocialDelivery.getInstance(context).canShowLogoutOnSdk

        return ProfileActions.getActionsType(deliveryPartnerId, logoutAllowed)
    }

    /**
     * Works only when the host is an SPAnimatedToolbarActivity; with any other host, or when
     * detached, it does nothing.
     */
    fun showLoading() {
        activity?.let {
            if (it is SPAnimatedToolbarActivity) {
                it.showLoading()
            }
        }
    }

    /**
     * Same host check as showLoading, so calling it with no indicator shown or no activity
     * attached is harmless.
     */
    fun hideLoading() {
        activity?.let {
            if (it is SPAnimatedToolbarActivity) {
                it.hideLoading()
            }
        }
    }
}
