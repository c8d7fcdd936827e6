/*
 * Shows the user's cards and accounts in a list, either for managing them or as a picker that
 * hands one card back to the caller. A static `intentToShow` fetches the cards first, filters them
 * and marks any preselected card, then passes a ready Intent to an `AsyncIntent` listener.
 * `onCreate` reads that list from the extras and fills `CardsAdapter`. Adding a card, opening its
 * details or removing it causes a fresh fetch through `callGetCardsService`. The flags
 * `mIsPicker`, `acceptOnlyCard` and `removeCardSelected` are set from extras or user actions and
 * decide how taps, refreshes and exits behave, while progress events are reported to
 * `SocialPartner`.
 */
package br.com.caldavex.android.socialpartner.card

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import br.com.caldavex.android.socialpartner.R
import br.com.caldavex.android.socialpartner.SocialPartner
import br.com.caldavex.android.socialpartner.callback.SPFeature
import br.com.caldavex.android.socialpartner.callback.SPResult
import br.com.caldavex.android.socialpartner.callback.SPStatus
import br.com.caldavex.android.socialpartner.card.add.AddCardActivity
import br.com.caldavex.android.socialpartner.card.details.CardDetailsActivity
import br.com.caldavex.android.socialpartner.custom.anim.SPAnimatedToolbarActivity
import br.com.caldavex.android.socialpartner.custom.dialog.SPDialogBuilder
import br.com.caldavex.android.socialpartner.custom.dialog.SPDialogClickListener
import br.com.caldavex.android.socialpartner.custom.view.helper.extension.visibility
import br.com.caldavex.android.socialpartner.databinding.SpActivityCardsBinding
import br.com.caldavex.android.socialpartner.databinding.SpItemCardBinding
import br.com.caldavex.android.socialpartner.model.account.enums.SBAccountType
import br.com.caldavex.android.socialpartner.model.card.dto.CardBasicDTO
import br.com.caldavex.android.socialpartner.model.card.dto.CardWithReferenceDTO
import br.com.caldavex.android.socialpartner.util.AsyncIntent
import br.com.caldavex.android.socialpartner.util.CardUtils
import br.com.caldavex.android.socialpartner.webservices.WebServicesHelper
import br.com.caldavex.android.socialpartner.webservices.card.CardServices
import br.com.caldavex.giba.Giba

import com.android.volley.Response
import com.android.volley.VolleyError

class CardsActivity : SPAnimatedToolbarActivity() {

    /**
     * Request codes for starting child screens. `onActivityResult` refetches after any RESULT_OK
     * from these, and only the public `REQUEST_CODE_ADD_CARD_AND_CLOSE` also reads the new card
     * back.
     */
    private val REQUEST_CODE_ADD_CARD = 734
    private val REQUEST_CODE_CARD_DETAILS = 735

    private lateinit var binding: SpActivityCardsBinding
    private lateinit var mAdapter: CardsAdapter

    /**
     * When true, tapping a card returns it as the result and finishes; when false, the tap opens
     * card details instead.
     */
    private var mIsPicker: Boolean = false
    /**
     * Becomes true once a card whose `selected` flag is set has been removed; it is returned to
     * the caller on toolbar back so the caller learns its selection is gone.
     */
    private var removeCardSelected: Boolean = false
    /**
     * Mirrors `EXTRA_IS_ONLY_CARD`. It limits refreshed lists to PAYMENT accounts, changes the
     * title and picks the add-card request code.
     */
    private var acceptOnlyCard: Boolean = false

    companion object {
        /**
         * `onCreate` casts the `EXTRA_CARD_LIST` value to a list without a null check, so callers
         * must always put it in; `intentToShow` does.
         */
        const val EXTRA_IS_PICKER = "EXTRA_IS_PICKER"
        const val EXTRA_CARD_LIST = "EXTRA_CARD_LIST"
        const val EXTRA_IS_ONLY_CARD = "EXTRA_IS_ONLY_CARD"

        const val EXTRA_SELECTED_CARD = "EXTRA_SELECTED_CARD"
        const val EXTRA_SELECTED_CARD_REMOVED = "EXTRA_SELECTED_CARD_REMOVED"

        const val REQUEST_CODE_ADD_CARD_AND_CLOSE = 736

        /**
         * Entry point for callers inside the app: it never adds NEW_TASK, and it forwards the
         * payment filter and the preselection hints.
         */
        fun intentToShowAsync(
            context: Context,
            isPicker: Boolean,
            listener: AsyncIntent,
            tag: Any,
            onlyPaymentAccounts: Boolean,
            cardName: String? = null,
            cardLastDigits: String? = null
        ) {
            intentToShow(
                context,
                isPicker,
                listener,
                tag,
                false,
                onlyPaymentAccounts,
                cardName,
                cardLastDigits
            )
        }

        /**
         * Entry point for callers outside an activity task: it adds FLAG_ACTIVITY_NEW_TASK and
         * uses the default, with no payment filter and no preselection.
         */
        fun intentToShowAsyncOutside(
            context: Context,
            isPicker: Boolean,
            listener: AsyncIntent,
            tag: Any
        ) {
            intentToShow(context, isPicker, listener, tag, true)
        }

        /**
         * The Intent is built only after the card request answers. The listener gets either
         * `onResult(intent)` or `onError` with an error dialog, and `tag` is passed through to the
         * request.
         */
        fun intentToShow(
            context: Context,
            isPicker: Boolean,
            listener: AsyncIntent,
            tag: Any,
            isOutside: Boolean,
            onlyPaymentAccounts: Boolean? = false,
            cardName: String? = null,
            cardLastDigits: String? = null
        ) {
            CardServices.getCards(context, Response.Listener { response ->
                val intent = Intent(context, CardsActivity::class.java)
                if (isOutside) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }

                var list: ArrayList<CardWithReferenceDTO> = response

                // In payment-only mode a new list holding only PAYMENT accounts replaces the
                // response; otherwise the response list itself is used.
                if (onlyPaymentAccounts!!) {
                    list = ArrayList<CardWithReferenceDTO>()

                    response.forEach {
                        if (it.account.accountType == SBAccountType.PAYMENT) {
                            list.add(it)
                        }
                    }
                }

                // Both hints must be non-blank, and then every card's `selected` flag is
                // overwritten. For example, cardName "VISA" and cardLastDigits "1234" select only
                // a card whose brand name is "VISA" and whose masked number ends in "1234", and
                // all others become false. With a blank hint, flags stay as the service returned
                // them.
                if (!cardName.isNullOrBlank() && !cardLastDigits.isNullOrBlank()) {
                    list.forEach {
                        it.selected =
                            it.card.brand.name == cardName && it.card.maskedCard
                                .takeLast(4) == cardLastDigits
                    }
                }

                intent.putExtra(EXTRA_IS_PICKER, isPicker)
                // MAIN accounts are dropped here; `loadAdapter` drops them again, which changes
                // nothing.
                intent.putExtra(EXTRA_CARD_LIST, sortListByAccountType(list))
                intent.putExtra(EXTRA_IS_ONLY_CARD, onlyPaymentAccounts)
                listener.onResult(intent)
            }, Response.ErrorListener { error ->
                listener.onError(WebServicesHelper.createVolleyErrorDialog(context, error))
            }, tag)
        }

        // Returns only the accounts that are not of type MAIN
        private fun sortListByAccountType(list: ArrayList<CardWithReferenceDTO>): ArrayList<CardWithReferenceDTO> {
            val arrayList = ArrayList<CardWithReferenceDTO>()

            list.forEach {
                if (it.account.accountType != SBAccountType.MAIN) {
                    arrayList.add(it)
                }
            }

            return arrayList
        }
    }

    override fun getToolbarView(): Toolbar? {
        return binding?.toolbar?.spToolbar
    }

    override fun getLoadingView(): View? {
        return binding?.loading
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding has to exist before `initViews`, `loadAdapter` and the toolbar and loading
        // hooks use it.
        binding = DataBindingUtil.setContentView(this, R.layout.sp_activity_cards)
        binding.handler = CardsHandler()

        // Missing extras fall back to false.
        mIsPicker = intent?.extras?.getBoolean(EXTRA_IS_PICKER, false) ?: false

        @Suppress("UNCHECKED_CAST")
        val mCards = intent?.extras?.getSerializable(EXTRA_CARD_LIST) as ArrayList<CardWithReferenceDTO>

        acceptOnlyCard = intent?.extras?.getBoolean(EXTRA_IS_ONLY_CARD, false) ?: false

        if (acceptOnlyCard) {
            binding.spTitle.text = getString(R.string.sp_payment_select_payment_terms)
        }

        initViews()
        loadAdapter(mCards)

        // OPENED is reported only when cards management is not the main flow.
        if (!SocialPartner.getInstance(this).isMainFlow(SPFeature.CARDS_MANAGEMENT)) {
            SocialPartner.getInstance(this).onProgress(
                SPResult(
                    this,
                    SPFeature.CARDS_MANAGEMENT,
                    SPStatus.OPENED
                )
            )
        }
    }

    /**
     * A non-OK result, such as a cancel, leaves the list unchanged. Only the add-and-close path
     * pulls the new card's id from "EXTRA_CARD", so the refresh can pick that card automatically.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            var cardId: Long? = null

            if (requestCode == REQUEST_CODE_ADD_CARD_AND_CLOSE) {
                cardId = (data?.extras?.getSerializable("EXTRA_CARD") as? CardBasicDTO)?.id
            }

            callGetCardsService(cardId)
        }
    }

    override fun hasToolbar(): Boolean {
        return true
    }

    override fun usingLayoutPartner(): Boolean {
        return false
    }

    /**
     * The result is RESULT_CANCELED, yet it still carries `removeCardSelected` so the caller can
     * drop a stale selection.
     */
    override fun onToolbarNavigationClicked() {
        val intent = Intent()
        intent.putExtra(EXTRA_SELECTED_CARD_REMOVED, removeCardSelected)
        setResult(Activity.RESULT_CANCELED, intent)
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Called before `super.onDestroy()`; the requests started in this class pass `this` as
        // their tag, which is the same object given here.
        Giba.getInstance().cancelAll(this)
        super.onDestroy()
    }

    /**
     * Closing the screen always reports SUCCESS for cards management.
     */
    override fun onLeaving() {
        super.onLeaving()
        SocialPartner.getInstance(this).onClose(
            SPResult(
                this,
                SPFeature.CARDS_MANAGEMENT,
                SPStatus.SUCCESS
            )
        )
    }

    private fun initViews() {
        mAdapter = CardsAdapter()

        binding.recyclerView.adapter = mAdapter
    }

    /**
     * Exactly one of the list and the empty view is visible. For example, a list holding only a
     * MAIN account becomes empty after filtering, so the empty view shows.
     */
    private fun loadAdapter(cards: ArrayList<CardWithReferenceDTO>) {
        val list = sortListByAccountType(cards)
        mAdapter.setList(list)
        binding.recyclerView.visibility(!list.isNullOrEmpty())
        binding.emptyView.visibility(list.isNullOrEmpty())
    }

    /**
     * `newCardId` is non-null only after a RESULT_OK on the add-and-close request.
     */
    private fun callGetCardsService(newCardId: Long? = null) {
        showLoading()

        CardServices.getCards(applicationContext,
            Response.Listener { response ->
                hideLoading()

                var list: ArrayList<CardWithReferenceDTO> = response

                if (acceptOnlyCard) {
                    list =
                        ArrayList(list.filter { it.account.accountType == SBAccountType.PAYMENT })
                }

                // In payment-only mode with a new card id, the matching account (compared by
                // `account.id`) goes straight to `onCardClicked` instead of reloading the list. In
                // picker mode that returns it and finishes. If no account matches, the list shown
                // stays as it was.
                if (acceptOnlyCard && newCardId != null) {
                    val card = list.firstOrNull { it.account.id == newCardId }

                    if (card != null) {
                        onCardClicked(card)
                    }
                } else {
                    loadAdapter(list)
                }
            }, Response.ErrorListener { error ->
                hideLoading()
                handleGetCardsError(error)
            }, this)
    }

    /**
     * The dialog cannot be cancelled, and its positive button finishes the activity, since no list
     * could be loaded.
     */
    private fun handleGetCardsError(error: VolleyError) {
        val dialog = WebServicesHelper.createVolleyErrorDialog(applicationContext, error)
        dialog.setIsCancelable(false)
        dialog.setOnPositiveClicked(object : SPDialogClickListener {

            override fun onClick(data: Bundle) {
                finish()
            }
        })

        dialog.show(supportFragmentManager)

        SocialPartner.getInstance(this).onProgress(this, SPFeature.CARDS_MANAGEMENT, dialog)
    }

    /**
     * In picker mode the screen reports leaving with SUCCESS, returns the card as RESULT_OK and
     * finishes. Otherwise only PAYMENT accounts open details, and taps on other account types do
     * nothing.
     */
    private fun onCardClicked(card: CardWithReferenceDTO) {
        if (mIsPicker) {
            SocialPartner.getInstance(applicationContext).onLeaving(
                this,
                SPFeature.CARDS_MANAGEMENT,
                SPStatus.SUCCESS
            )

            val intent = Intent()
            intent.putExtra(EXTRA_SELECTED_CARD, card)
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else {
            if (card.account.accountType == SBAccountType.PAYMENT) {
                startActivityForResult(
                    CardDetailsActivity.intentToShow(applicationContext, card),
                    REQUEST_CODE_CARD_DETAILS
                )
            }
        }
    }

    /**
     * The last digits come from `CardUtils` and are placed into the confirmation message; the
     * service is called only on a positive click.
     */
    private fun showRemoveConfirmDialog(card: CardWithReferenceDTO) {
        val lastdigits = CardUtils.lastDigitsNumber(card.card.maskedCard)

        val message =
            getString(R.string.sp_card_details_remove_dialog_msg, "com final $lastdigits")

        val dialog = SPDialogBuilder(applicationContext).title(R.string.sp_card_details_remove_dialog_title)
            .message(message).positiveText(R.string.sp_confirm)
            .onPositiveClick(object : SPDialogClickListener {

                override fun onClick(data: Bundle) {
                    callRemoveCardService(card)
                }
            })

        dialog.show(supportFragmentManager)
    }

    /**
     * The server call uses the account id. On success the full list is fetched again instead of
     * calling `CardsAdapter.remove`, and a LOG progress event follows. On error the current list
     * stays as it is.
     */
    private fun callRemoveCardService(card: CardWithReferenceDTO) {
        showLoading()

        CardServices.removeCard(applicationContext, card.account.id, Response.Listener<Any> {
            if (card.selected) {
                removeCardSelected = true
            }
            hideLoading()
            callGetCardsService()
            handleRemoveCardSuccess()
        }, Response.ErrorListener { error ->
            hideLoading()
            handleRemoveCardError(error)
        }, this)
    }

    /**
     * Reported with LOG status and the card-removed string resource.
     */
    private fun handleRemoveCardSuccess() {
        SocialPartner.getInstance(this).onProgress(
            SPResult(
                this,
                SPFeature.CARDS_MANAGEMENT,
                SPStatus.LOG,
                R.string.sp_card_management_card_removed
            )
        )
    }

    /**
     * Unlike the load-error dialog, this one keeps its default cancel behaviour and does not
     * finish the screen.
     */
    private fun handleRemoveCardError(error: VolleyError) {
        val dialog = WebServicesHelper.createVolleyErrorDialog(applicationContext, error)

        dialog.show(supportFragmentManager)

        SocialPartner.getInstance(this).onProgress(this, SPFeature.CARDS_MANAGEMENT, dialog)
    }

    inner class CardsAdapter : RecyclerView.Adapter<CardsAdapter.CardsViewHolder>() {

        var mList: ArrayList<CardWithReferenceDTO> = ArrayList()

        /**
         * The adapter keeps the given list reference, and `notifyDataSetChanged` redraws every
         * row.
         */
        fun setList(list: ArrayList<CardWithReferenceDTO>) {
            mList = list
            notifyDataSetChanged()
        }

        fun remove(card: CardWithReferenceDTO) {
            mList.remove(card)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardsViewHolder {
            val binding = DataBindingUtil.inflate<SpItemCardBinding>(
                LayoutInflater.from(parent.context),
                R.layout.sp_item_card,
                parent,
                false
            )

            return CardsViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return mList.count()
        }

        override fun onBindViewHolder(holder: CardsViewHolder, position: Int) {
            holder.bind(mList[position])
        }

        inner class CardsViewHolder(val binding: SpItemCardBinding) :
            RecyclerView.ViewHolder(binding.root) {

            /**
             * The selection highlight follows `card.selected`. MAIN rows show the account name, or
             * the digital-account string when it is null, with the avatar and no remove button.
             * Every other type shows the last digits, the brand's circle image and a remove
             * button.
             */
            fun bind(card: CardWithReferenceDTO) {
                binding.cardView.isSelected = card.selected

                when (card.account.accountType) {
                    SBAccountType.MAIN -> {
                        binding.name.text = card.account.accountName ?: run {
                            getString(R.string.sp_digital_account)
                        }
                        binding.brand.setImageResource(R.drawable.sp_avatar)
                        binding.name.visibility = View.VISIBLE
                        binding.description.visibility = View.GONE
                        binding.removeCard.visibility = View.GONE
                    }
                    else -> {
                        binding.description.text =
                            getString(
                                R.string.sp_last_digits,
                                CardUtils.lastDigitsNumber(card.card.maskedCard)
                            )

                        binding.name.visibility = View.GONE
                        binding.description.visibility = View.VISIBLE
                        binding.removeCard.visibility = View.VISIBLE
                        val drawable = AppCompatResources.getDrawable(applicationContext, card.card.brand.circleImageResId)
                        binding.brand.setImageDrawable(drawable)
                    }
                }

                // Listeners are set again on each bind, so a recycled holder always acts on the
                // card it currently shows.
                binding.root.setOnClickListener {
                    onCardClicked(card)
                }

                binding.removeCard.setOnClickListener {
                    showRemoveConfirmDialog(card)
                }
            }
        }
    }

    inner class CardsHandler {

        /**
         * The request code tells `onActivityResult` whether to pick the newly added card
         * automatically, which happens only in payment-only mode.
         */
        fun onAddCardClicked() {
            startActivityForResult(
                AddCardActivity.intentToShowCards(applicationContext),
                if (acceptOnlyCard) REQUEST_CODE_ADD_CARD_AND_CLOSE else REQUEST_CODE_ADD_CARD
            )
        }
    }
}
