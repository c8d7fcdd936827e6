/*
 * Shows one saved card passed in by intent and lets the user either make it the default card or
 * remove it, each only after a confirm dialog. Taps reach the activity through CardDetailsHandler,
 * which opens a tagged SPDialog whose positive listener does the work. Setting the default is
 * stored locally through SPAccountAuthenticator, while removal goes through CardServices with a
 * loading view shown until Volley answers. Both successful paths set RESULT_OK and finish, and
 * only removal returns the card as extra data. After recreation, recreateDialogs gives any
 * restored confirm dialog a new listener built on the current instance.
 */
package br.com.caldavex.android.socialpartner.card.details

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import br.com.caldavex.android.socialpartner.R
import br.com.caldavex.android.socialpartner.SocialPartner
import br.com.caldavex.android.socialpartner.auth.SPAccountAuthenticator
import br.com.caldavex.android.socialpartner.callback.SPFeature
import br.com.caldavex.android.socialpartner.callback.SPResult
import br.com.caldavex.android.socialpartner.callback.SPStatus
import br.com.caldavex.android.socialpartner.custom.SPLoadingView
import br.com.caldavex.android.socialpartner.custom.anim.SPAnimatedToolbarActivity
import br.com.caldavex.android.socialpartner.custom.dialog.SPDialog
import br.com.caldavex.android.socialpartner.custom.dialog.SPDialogBuilder
import br.com.caldavex.android.socialpartner.custom.dialog.SPDialogClickListener
import br.com.caldavex.android.socialpartner.custom.view.image.SPPlasticCardView
import br.com.caldavex.android.socialpartner.databinding.SpActivityCardDetailsBinding
import br.com.caldavex.android.socialpartner.model.card.dto.CardWithReferenceDTO
import br.com.caldavex.android.socialpartner.util.CardUtils
import br.com.caldavex.android.socialpartner.webservices.WebServicesHelper
import br.com.caldavex.android.socialpartner.webservices.card.CardServices
import br.com.caldavex.giba.Giba
import com.android.volley.Response
import com.android.volley.VolleyError
import java.io.Serializable

class CardDetailsActivity : SPAnimatedToolbarActivity() {

    companion object {
        const val EXTRA_CARD = "EXTRA_CARD"

        const val EXTRA_REMOVED_CARD = "EXTRA_REMOVED_CARD"

        /**
         * The card goes in as Serializable under EXTRA_CARD, the same key onCreate reads back with
         * getSerializable.
         */
        fun intentToShow(context: Context, card: CardWithReferenceDTO): Intent {
            val intent = Intent(context, CardDetailsActivity::class.java)
            intent.putExtra(EXTRA_CARD, card as Serializable)
            return intent
        }
    }

    /**
     * Assigned in onCreate before recreateDialogs and initViews, both of which read it through the
     * dialogs and views.
     */
    private lateinit var mCard: CardWithReferenceDTO

    /**
     * Each tag is used to show its dialog and later to find it again in recreateDialogs, so the
     * two uses must match.
     */
    private val DIALOG_TAG_SET_AS_DEFAULT = "DIALOG_TAG_SET_AS_DEFAULT"
    private val DIALOG_TAG_REMOVE = "DIALOG_TAG_REMOVE"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (DataBindingUtil.setContentView(this, R.layout.sp_activity_card_details) as SpActivityCardDetailsBinding).let {
            // The layout's binding variable gets the handler that opens the two confirm dialogs.
            it.handler = CardDetailsHandler()
        }
        // Without the extra, the cast of null to a non-null type throws, so the activity needs an
        // intent from intentToShow.
        mCard = intent?.extras?.getSerializable(EXTRA_CARD) as CardWithReferenceDTO

        // Earlier dialogs can only still be in the fragment manager when the activity is being
        // restored.
        if (savedInstanceState != null) {
            recreateDialogs()
        }

        initViews()
    }

    override fun getLoadingView(): View? {
        return findViewById<SPLoadingView>(R.id.loading)
    }

    override fun onDestroy() {
        Giba.getInstance().cancelAll(this)
        super.onDestroy()
    }

    override fun hasToolbar(): Boolean {
        return true
    }

    private fun recreateDialogs() {
        val confirmSetAsDefaultDialogFragment = supportFragmentManager.findFragmentByTag(DIALOG_TAG_SET_AS_DEFAULT)
        if (confirmSetAsDefaultDialogFragment != null) {
            // A fragment under this tag that is not an SPDialog makes the cast fail, and a new
            // dialog is shown on top with the old fragment left in place.
            try {
                (confirmSetAsDefaultDialogFragment as SPDialog).setOnPositiveClicked(getSetAsDefaultPositiveClickListener())
            } catch (e: ClassCastException) {
                showSetAsDefaultConfirmDialog()
            }

        }

        val confirmRemoveDialogFragment = supportFragmentManager.findFragmentByTag(DIALOG_TAG_REMOVE)
        if (confirmRemoveDialogFragment != null) {
            try {
                (confirmRemoveDialogFragment as SPDialog).setOnPositiveClicked(getRemovePositiveClickListener())
            } catch (e: ClassCastException) {
                showRemoveConfirmDialog()
            }

        }
    }

    private fun initViews() {
        // Fills the card image with the holder name, the formatted masked number and the brand's
        // image resource.
        findViewById<SPPlasticCardView>(R.id.card_front_image).setHolderName(mCard.card.holderName)
        findViewById<SPPlasticCardView>(R.id.card_front_image).setNumber(CardUtils.formatCardNumber(mCard.card.maskedCard))
        findViewById<SPPlasticCardView>(R.id.card_front_image).setBrand(mCard.card.brand.imageResId)
    }

    private fun showSetAsDefaultConfirmDialog() {
        // The last digits of the masked number are put into the message after "com final".
        val digits = CardUtils.lastDigitsNumber(mCard.card.maskedCard)

        val msg = getString(R.string.sp_card_details_set_as_default_dialog_msg, "com final $digits")

        SPDialogBuilder(applicationContext)
                .title(R.string.sp_card_details_set_as_default_dialog_title)
                .message(msg)
                .positiveText(R.string.sp_confirm)
                .onPositiveClick(getSetAsDefaultPositiveClickListener())
                .show(supportFragmentManager, DIALOG_TAG_SET_AS_DEFAULT)
    }

    /**
     * Confirming stores the card id as the default, reports a LOG progress and returns RESULT_OK
     * without data, with no network call.
     */
    private fun getSetAsDefaultPositiveClickListener(): SPDialogClickListener {
        return object : SPDialogClickListener {
            override fun onClick(data: Bundle) {
                SPAccountAuthenticator.setCardDefault(applicationContext, mCard.card.id)
                SocialPartner.getInstance(applicationContext).onProgress(SPResult(this@CardDetailsActivity, SPFeature.CARDS_MANAGEMENT, SPStatus.LOG, R.string.sp_card_management_card_favorited))

                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    private fun showRemoveConfirmDialog() {
        val digits = CardUtils.lastDigitsNumber(mCard.card.maskedCard)

        val msg = getString(R.string.sp_card_details_remove_dialog_msg, "com final $digits")

        SPDialogBuilder(applicationContext)
                .title(R.string.sp_card_details_remove_dialog_title)
                .message(msg)
                .positiveText(R.string.sp_confirm)
                .onPositiveClick(getRemovePositiveClickListener())
                .show(supportFragmentManager, DIALOG_TAG_REMOVE)
    }

    /**
     * Confirming only starts the service call, and the activity stays open until Volley answers.
     */
    private fun getRemovePositiveClickListener(): SPDialogClickListener {
        return object : SPDialogClickListener {
            override fun onClick(data: Bundle) {
                callRemoveCardService()
            }
        }
    }

    /**
     * Both listeners hide the loading view before handling the outcome, so the loading view is
     * hidden on success and on error alike.
     */
    private fun callRemoveCardService() {
        showLoading()

        val listener = object : Response.Listener<Any> {
            override fun onResponse(response: Any?) {
                hideLoading()
                handleRemoveCardSuccess()
            }
        }

        val errorListener = object : Response.ErrorListener {
            override fun onErrorResponse(error: VolleyError) {
                hideLoading()
                handleRemoveCardError(error)
            }
        }

        // The request is sent with the account id from mCard, not the card id, and with this
        // activity as the last argument.
        CardServices.removeCard(
                applicationContext,
                mCard.account.id,
                listener,
                errorListener,
                this)
    }

    /**
     * The removed card is returned so the caller can tell which card went away; the set-as-default
     * result carries no data.
     */
    private fun handleRemoveCardSuccess() {

        SocialPartner.getInstance(this@CardDetailsActivity).onProgress(SPResult(this@CardDetailsActivity, SPFeature.CARDS_MANAGEMENT, SPStatus.LOG, R.string.sp_card_management_card_removed))

        val data = Intent()
        data.putExtra(EXTRA_REMOVED_CARD, mCard as Serializable)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    /**
     * On error the activity stays open, and the same dialog is shown and also passed to
     * onProgress.
     */
    private fun handleRemoveCardError(error: VolleyError) {
        val dialog = WebServicesHelper.createVolleyErrorDialog(applicationContext, error)
        dialog.show(supportFragmentManager)
        SocialPartner.getInstance(this@CardDetailsActivity).onProgress(this@CardDetailsActivity, SPFeature.CARDS_MANAGEMENT, dialog)
    }

    /**
     * It is an inner class so its methods can call the activity's private dialog methods.
     */
    inner class CardDetailsHandler {
        fun onSetAsDefaultClicked() {
            showSetAsDefaultConfirmDialog()
        }

        fun onRemoveClicked() {
            showRemoveConfirmDialog()
        }
    }
}
