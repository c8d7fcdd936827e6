/*
 * Handles the result of an asynchronous card-list request for the QR code payment screen. Both the
 * success path and the error path first hide the activity's loading indicator. On success it
 * either opens a card-selection screen or reads the card list from the intent extras and applies a
 * lone card directly. On error it reports a cards-management error through SocialPartner's
 * progress callback, then shows the supplied dialog.
 */
package br.com.caldavex.android.socialpartner.transactions.payment

import android.content.Intent

import br.com.caldavex.android.socialpartner.SocialPartner
import br.com.caldavex.android.socialpartner.callback.SPFeature
import br.com.caldavex.android.socialpartner.callback.SPResult
import br.com.caldavex.android.socialpartner.callback.SPStatus
import br.com.caldavex.android.socialpartner.custom.dialog.SPDialog
import br.com.caldavex.android.socialpartner.model.card.dto.CardWithReferenceDTO
import br.com.caldavex.android.socialpartner.util.AsyncIntent

internal class CardListAsyncIntent (
    private val handler: QrCodePaymentFragment.SpFragmentQrcodePaymentHandler,
    private val showCardsActivity: Boolean
) : AsyncIntent {

    override fun onResult(intent: Intent) {
        val fragment = handler.getFragment()
        (fragment.activity as QrCodePaymentActivity).hideLoading()

        // When true, the intent is launched, and the chosen card comes back later through the
        // fragment's result for SELECT_CARD_REQUEST_CODE.
        if (showCardsActivity) {
            fragment.startActivityForResult(intent, fragment.SELECT_CARD_REQUEST_CODE)
        } else {
            val bundle = intent.extras
            val cards = bundle?.getSerializable("EXTRA_CARD_LIST") as ArrayList<CardWithReferenceDTO>

            // A card is chosen automatically only when the list holds exactly one; with zero cards
            // or with several cards, nothing is loaded here.
            if (cards.isNotEmpty() && cards.size == 1) {
                val cardWithReferenceDTO = cards.first()
                fragment.loadCardSelected(cardWithReferenceDTO)
            }
        }
    }

    override fun onError(errorDialog: SPDialog) {

        val fragment = handler.getFragment()
        (fragment.activity as QrCodePaymentActivity).hideLoading()

        SocialPartner.getInstance(fragment.activity as QrCodePaymentActivity)
            .onProgress(
                SPResult(
                    context = fragment.requireContext(),
                    feature = SPFeature.CARDS_MANAGEMENT,
                    status = SPStatus.ERROR,
                    message = errorDialog.message
                )
            )

        errorDialog.show(fragment.childFragmentManager)
    }
}
