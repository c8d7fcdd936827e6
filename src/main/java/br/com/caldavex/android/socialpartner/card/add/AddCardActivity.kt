/*
 * Runs the add-card flow in one of two modes, chosen by the pci configuration flag. With pci on,
 * the form fields from AddCardDataObject go straight to CardServices.addCard. With pci off, a
 * second web-view fragment does the entry, and its onAccountCreated callback triggers
 * updateCardPci to attach the holder name and alias. Both paths end in handleAddCardSuccess, which
 * forwards the result to AddCardSuccessActivity and finishes. mRequestedNextStep links a user's
 * request to continue with the web view's later "ready" signal.
 */
package br.com.caldavex.android.socialpartner.card.add

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import br.com.caldavex.android.socialpartner.SocialPartner
import br.com.caldavex.android.socialpartner.callback.SPFeature
import br.com.caldavex.android.socialpartner.custom.SPFlowActivity
import br.com.caldavex.android.socialpartner.custom.anim.ILoading
import br.com.caldavex.android.socialpartner.custom.dialog.SPDialogClickListener
import br.com.caldavex.android.socialpartner.model.account.dto.AccountCreationRequest
import br.com.caldavex.android.socialpartner.model.account.dto.AccountUpdateRequest
import br.com.caldavex.android.socialpartner.model.account.enums.AccountSubcategory
import br.com.caldavex.android.socialpartner.model.account.enums.SBAccountType
import br.com.caldavex.android.socialpartner.model.card.dto.CardBasicDTO
import br.com.caldavex.android.socialpartner.webservices.WebServicesHelper
import br.com.caldavex.android.socialpartner.webservices.card.CardServices
import br.com.caldavex.giba.Giba

import com.android.volley.Response
import com.android.volley.VolleyError

class AddCardActivity: SPFlowActivity(), ILoading, AddCardFragment.OnFragmentInteractionListener,
    CardWebViewFragment.OnWebViewListener {


    /**
     * Form state shared with the fragments through dataObject, and kept across recreation by the
     * saved instance state.
     */
    private lateinit var mDataObject: AddCardDataObject
    /**
     * Set when the user asks to continue before the web view is ready. spHideActivityLoading reads
     * it, and a back press clears it.
     */
    private var mRequestedNextStep = false
    /**
     * Starts true but is replaced from the configuration in getFlowFragments, which must run
     * before setCardData reads it.
     */
    private var pci = true


    companion object {

        const val SAVED_DATA_DTO = "SAVED_DATA_DTO"

        /**
         * Adds NEW_TASK so the screen can be started from a context that is not an activity.
         */
        fun intentToShow(context: Context): Intent {
            val intent = Intent(context, AddCardActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            return intent
        }

        fun intentToShowCards(context: Context): Intent {
            return Intent(context, AddCardActivity::class.java)
        }
    }

    /**
     * The fragment order matters: with pci off, setCardData expects CardWebViewFragment at index 1
     * of the fragment manager's list.
     */
    override fun getFlowFragments(): Array<Fragment> {
        val addCardFragment = AddCardFragment()
        pci = SocialPartner.getInstance(applicationContext!!).configuration.pci
        addCardFragment.setUsePci(pci)
        return if (pci) {
            arrayOf(addCardFragment)
        } else {
            arrayOf(addCardFragment, CardWebViewFragment())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState != null) {
            mDataObject = savedInstanceState.getSerializable(SAVED_DATA_DTO) as AddCardDataObject
        } else {
            mDataObject = AddCardDataObject()
        }
        SocialPartner.getInstance(this).onOpen(this, SPFeature.ADD_CARD)
    }

    /**
     * While loading is shown, back cancels the pending step and hides the spinner instead of
     * leaving the screen.
     */
    override fun onBackPressed() {
        if (!loadingIsVisible()) {
            super.onBackPressed()
        } else {
            mRequestedNextStep = false
            hideLoading()
        }
    }

    override fun onDestroy() {
        Giba.getInstance().cancelAll(this)
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle)  {
        super.onSaveInstanceState(outState)
        outState.putSerializable(SAVED_DATA_DTO, mDataObject)
    }

    override fun onLeaving() {
        SocialPartner.getInstance(this).onLeaving(this, SPFeature.ADD_CARD)
    }

    /**
     * FORWARD_RESULT passes this activity's pending result on to the success screen, and finish
     * removes the form from the back stack.
     */
    private fun handleAddCardSuccess(id: Long, cardHolderName: String, cardNumber: String) {
        val basicDto = CardBasicDTO(id, cardHolderName, cardNumber)

        val intent = AddCardSuccessActivity.intentToShow(this@AddCardActivity, basicDto)
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
        startActivity(intent)
        finish()
    }

    /**
     * The dialog leaves the activity open, so the user can fix the data and try again.
     */
    private fun handleAddCardError(error: VolleyError) {
        val dialog = WebServicesHelper.createVolleyErrorDialog(applicationContext, error)
        dialog.show(supportFragmentManager)
        SocialPartner.getInstance(this).onProgress(this, SPFeature.ADD_CARD, dialog)
    }

    /**
     * Used when the web-view path fails; confirming the dialog closes the whole flow.
     */
    private fun handleAddCardErrorAndFinish(error: VolleyError) {
        val dialog = WebServicesHelper.createVolleyErrorDialog(applicationContext, error)
        dialog.setOnPositiveClicked(object : SPDialogClickListener{
            override fun onClick(result: Bundle) {
                this@AddCardActivity.finish()
            }
        })
        dialog.show(supportFragmentManager)
        SocialPartner.getInstance(this).onProgress(this, SPFeature.ADD_CARD, dialog)
    }

    val dataObject: AddCardDataObject
        get() = mDataObject

    /*
     *  METHODS FROM AddCardFragment
     *  OnFragmentInteractionListener
     */
    override fun setCardData() {
        // Without pci, continuing depends on the web view: if it is not ready yet, the request is
        // held and completed in spHideActivityLoading.
        if (!pci) {
            val webViewFrag = supportFragmentManager.fragments[1] as CardWebViewFragment

            if (webViewFrag.readToShow()) {
                navigateToNextStep()
            } else {
                mRequestedNextStep = true
                showLoading()
            }
        } else {
            showLoading()
            hideSoftInputKeyboard()
            // Strips formatting before sending: "1234 5678" becomes "12345678", and an MM/YY date
            // becomes MMYY.
            val cardNumber = mDataObject.cardNumber.get()?.replace(" ", "")
            val cardHolderName = mDataObject.cardHolderName.get()?.toString()
            val cvv = mDataObject.cvv.get()
            val expirationDate = mDataObject.expirationDate.get()?.replace("/", "")

            // An empty or missing alias is sent as null
            val alias = if (mDataObject.alias.get().isNullOrEmpty()) {
                null
            } else {
                mDataObject.alias.get().toString()
            }

            // The !! checks throw if any of the required fields was never filled in.
            val accountRequest = AccountCreationRequest(
                SBAccountType.PAYMENT.type,
                alias,
                null,
                SBAccountType.PAYMENT,
                AccountSubcategory.CREDIT_CARD,
                cardNumber!!,
                cardHolderName!!,
                expirationDate!!,
                cvv!!)


            CardServices.addCard(applicationContext,
                accountRequest,
                Response.Listener { successResponse ->
                    hideLoading()
                    // The success screen receives the number with its spaces removed, not masked,
                    // on this path.
                    handleAddCardSuccess(successResponse.id, cardHolderName, cardNumber)
                },
                Response.ErrorListener { errorResponse ->
                    hideLoading()
                    handleAddCardError(errorResponse)
                }, this)

        }
    }

    /*
     * METHODS FROM CardWebViewFragment
     * OnWebViewListener
     */
    override fun spHideActivityLoading() {
        // Switches to the UI thread before touching the loading view and navigation.
        runOnUiThread {
            hideLoading()
            // Moves forward only if the user had already asked to, so the web view finishing its
            // load does not skip the form on its own.
            if (mRequestedNextStep) {
                navigateToNextStep()
            }
        }
    }

    override fun onRequestError(error: VolleyError) {
        handleAddCardErrorAndFinish(error)
    }

    override fun onAccountCreated(accountId: String?) {
        // Missing name or alias is sent as an empty string. The alias fills both fields of
        // AccountUpdate, and success uses the first response element's masked card.
        val name = mDataObject.cardHolderName.get() ?: ""
        val alias = mDataObject.alias.get() ?: ""

        val accountUpdateData = AccountUpdateRequest.AccountUpdate(alias, alias)
        val cardUpdateData = AccountUpdateRequest.CardUpdate(name)
        val accountUpdateRequest = AccountUpdateRequest(cardUpdateData, accountUpdateData)

        CardServices.updateCardPci(this, accountUpdateRequest, accountId,
            Response.Listener {success ->
                handleAddCardSuccess(success[0].account.id, name, success[0].card.maskedCard)
            },
            Response.ErrorListener { error ->
                handleAddCardErrorAndFinish(error)
            }, this)
    }

}
