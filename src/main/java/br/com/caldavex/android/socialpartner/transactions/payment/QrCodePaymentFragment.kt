/*
 * Drives a payment screen that shows a company, the order's items and totals, and lets the user
 * pay by card, from the Premmia account balance, or by splitting between both. On creation it
 * reads the QrCodePaymentDataObject from QrCodePaymentActivity, renders the order, picks a payment
 * mode and asks the activity to simulate a discount. The activity's network callbacks come back
 * into the handle* methods. The chosen mode is kept as three flags on the activity, which
 * searchForErrors reads when Continue is tapped. The balance is fetched once and cached in
 * premmiaAccount, and a picked card comes back through onActivityResult into loadCardSelected.
 */
package br.com.caldavex.android.socialpartner.transactions.payment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import br.com.caldavex.android.socialpartner.R
import br.com.caldavex.android.socialpartner.SocialPartner
import br.com.caldavex.android.socialpartner.auth.SPAccountAuthenticator
import br.com.caldavex.android.socialpartner.callback.SPFeature
import br.com.caldavex.android.socialpartner.callback.SPResult
import br.com.caldavex.android.socialpartner.callback.SPStatus
import br.com.caldavex.android.socialpartner.card.CardsActivity
import br.com.caldavex.android.socialpartner.custom.SPFlowFragment
import br.com.caldavex.android.socialpartner.custom.anim.SPAnimatedToolbarActivity
import br.com.caldavex.android.socialpartner.custom.dialog.SPDialogBuilder
import br.com.caldavex.android.socialpartner.custom.dialog.SPDialogClickListener
import br.com.caldavex.android.socialpartner.databinding.SpFragmentQrcodePaymentBinding
import br.com.caldavex.android.socialpartner.model.account.dto.AccountBalanceDTO
import br.com.caldavex.android.socialpartner.model.account.enums.AccountStatus
import br.com.caldavex.android.socialpartner.model.account.enums.SBAccountType
import br.com.caldavex.android.socialpartner.model.card.dto.CardWithReferenceDTO
import br.com.caldavex.android.socialpartner.model.transactions.orders.discount.dto.DiscountIntentRequest
import br.com.caldavex.android.socialpartner.model.transactions.orders.discount.dto.DiscountIntentResponse
import br.com.caldavex.android.socialpartner.model.transactions.orders.discount.dto.RewardDTO
import br.com.caldavex.android.socialpartner.model.transactions.orders.discount.enums.RewardMode
import br.com.caldavex.android.socialpartner.model.transactions.orders.dto.CompanyOrderDTO
import br.com.caldavex.android.socialpartner.model.util.enums.CurrencyCode
import br.com.caldavex.android.socialpartner.util.AsyncIntent
import br.com.caldavex.android.socialpartner.util.CardUtils
import br.com.caldavex.android.socialpartner.util.CurrencyUtils
import br.com.caldavex.android.socialpartner.util.MaskUtils
import br.com.caldavex.android.socialpartner.util.currency.SBCurrency
import br.com.caldavex.android.socialpartner.util.currency.SBCurrencyStyle
import br.com.caldavex.android.socialpartner.util.currency.SBCurrencyTextWatcher
import br.com.caldavex.android.socialpartner.webservices.company.CompanyServices
import br.com.caldavex.giba.Giba

import com.android.volley.Response
import com.squareup.picasso.Picasso

import java.math.BigDecimal

import org.json.JSONObject
import org.json.JSONTokener

class QrCodePaymentFragment : SPFlowFragment() {

    /**
     * Held in the companion, so the last tapped mode outlives this fragment instance and is
     * restored by initPaymentTypes the next time an active account opens the screen. Null means no
     * choice yet, which falls back to card.
     */
    companion object {
        private var choicedLayout: LayoutEnum? = null
    }

    /**
     * The three payment modes a user can tap; each maps to one of the activity flags set by its
     * layout method.
     */
    private enum class LayoutEnum {
        CARD,
        PREMMIA,
        CARDPLUSPREMMIA
    }

    /**
     * Backs the base class's data-binding accessor; mBinding is lateinit and is only inflated in
     * onCreateView, so an earlier call throws.
     */
    override fun getContentDataBinding(): ViewDataBinding {
        return mBinding
    }

    private lateinit var mBinding: SpFragmentQrcodePaymentBinding
    private lateinit var mDataObject: QrCodePaymentDataObject

    private var adapter: PaymentProducItemtAdapter? = null

    /**
     * Status read from SPAccountAuthenticator; only the ACTIVE name unlocks the balance modes in
     * initPaymentTypes.
     */
    private var accountStatus: String? = null

    /**
     * Request code matched in onActivityResult to accept a card returned from the card picker.
     */
    val SELECT_CARD_REQUEST_CODE = 524

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        restoreState(savedInstanceState)

        mBinding = SpFragmentQrcodePaymentBinding.inflate(inflater, container, false)
        mBinding.handler = SpFragmentQrcodePaymentHandler()

        // Must be read before initViews, because every view is rendered from this object.
        mDataObject = (activity as QrCodePaymentActivity).getDataObject()

        // Without a context the status stays null, which initPaymentTypes treats as not active and
        // forces card-only mode.
        context?.let {
            accountStatus = SPAccountAuthenticator.getMainAccountStatus(it)
        }

        initViews()
        // Runs after initViews and, by default, starts the discount simulation request.
        initDiscountViews()

        return mBinding.root
    }

    /**
     * Split mode: enables the amount field for the share paid from the balance, shows both the
     * card slot and the balance block, preloads payment cards without opening the picker, and
     * loads or reuses the balance.
     */
    private fun setPremmiaPlusCardLayout() {
        resetCardLayout()
        (activity as QrCodePaymentActivity).isPremmiaPlusCardAction = true

        mBinding.labelPremmiaCard.setTextColor(AppCompatResources.getColorStateList(requireContext(), R.color.sp_slate_grey))
        mBinding.premmiaPlusCardView.setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.sp_ic_payment_mode_wallet_card_selected))
        mBinding.inputEditValue.isEnabled = true
        mBinding.cardViewDefault.visibility = View.VISIBLE
        mBinding.layoutInputBalance.visibility = View.VISIBLE
        mBinding.cardViewLayoutBalanceCard.visibility = View.VISIBLE
        mBinding.handler?.loadCardList(true)
        configurePremmiaAccount()
    }

    /**
     * Balance-only mode: hides the card slot and enables Continue at once. The balance label shows
     * the error text as a placeholder until handleAccountBalanceSuccess writes a non-null balance.
     */
    private fun setOnlyPremmiaLayout() {
        resetCardLayout()
        mBinding.cardViewDefault.visibility = View.GONE
        mBinding.cardViewLayoutBalanceCard.visibility = View.VISIBLE
        (activity as QrCodePaymentActivity).isPremmiaAction = true
        mBinding.buttonContinue.isEnabled = true
        mBinding.labelBalance.setTextColor(AppCompatResources.getColorStateList(requireContext(), R.color.sp_slate_grey))
        mBinding.onlyPremmiaView.setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.sp_ic_payment_mode_wallet_selected))
        mBinding.sourceLabelBalanceCard.text = getString(R.string.sp_payment_error_account_balance)
        mBinding.sourceLabelBalanceCard.setTextColor(ContextCompat.getColor(requireContext(), R.color.sp_brown_grey))

        configurePremmiaAccount()
    }

    /**
     * Fetches the balance on first use and afterwards reuses premmiaAccount, so switching modes
     * makes one request. Only the fetch path also prefills the amount field; the cached path does
     * not.
     */
    private fun configurePremmiaAccount() {
        val sourceUserPhoto = AppCompatResources.getDrawable(requireContext(), R.drawable.sp_avatar)
        mBinding.sourcePhotoBalanceCard.setImageDrawable(sourceUserPhoto)
        mBinding.sourceNameBalanceCard.text = this.mDataObject.mainSourceName.get()
        mBinding.sourceLabelBalanceCard.text = getString(R.string.sp_payment_error_account_balance)
        if (!::premmiaAccount.isInitialized) {
            callAccountBalanceService()
        } else {
            handleAccountBalanceSuccess(premmiaAccount)
        }
    }

    /**
     * Card-only mode: shows the card slot, enables Continue, preloads the payment cards without
     * opening the picker, then draws the current source.
     */
    private fun setonlyCardLayout() {
        resetCardLayout()
        (activity as QrCodePaymentActivity).isCardAction = true
        mBinding.cardViewDefault.visibility = View.VISIBLE
        mBinding.buttonContinue.isEnabled = true
        mBinding.labelCard.setTextColor(AppCompatResources.getColorStateList(requireContext(), R.color.sp_slate_grey))
        mBinding.onlyCardView.setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.sp_ic_payment_mode_card_selected))
        mBinding.sourcePhoto.setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.sp_ic_payment_mode_card))
        mBinding.sourceLabel.setTextColor(AppCompatResources.getColorStateList(requireContext(), R.color.sp_slate_grey))

        mBinding.handler?.loadCardList(true)
        updateCardLayout()


    }


    /**
     * A main-account source means no card is picked yet, so the select prompt is shown; otherwise
     * the brand icon and last digits are shown. sourceIsMainAccount must be set, and cardBrand
     * must be set when it is false, or the !! throws.
     */
    private fun updateCardLayout() {
        if (mDataObject.sourceIsMainAccount.get()!!) {
            mBinding.sourcePhoto.setImageDrawable(AppCompatResources.getDrawable(requireContext(),
                    R.drawable.sp_ic_payment_mode_card))
            mBinding.sourceLabel.text = getString(R.string.sp_select_card)
            mBinding.cardViewDefault.isSelected = false
        } else {
            mBinding.sourcePhoto.setImageDrawable(AppCompatResources.getDrawable(requireContext(),
                    mDataObject.cardBrand.get()!!.circleImageResId))
            mBinding.sourceLabel.text = getString(R.string.sp_last_digits, this.mDataObject.cardLastDigits.get())
            mBinding.cardViewDefault.isSelected = true
        }
    }

    /**
     * Clears all three mode flags and restores the unselected icons and hidden balance views, so
     * that after a layout setter runs exactly one flag is true.
     */
    private fun resetCardLayout() {
        (activity as QrCodePaymentActivity).isPremmiaPlusCardAction = false
        (activity as QrCodePaymentActivity).isCardAction = false
        (activity as QrCodePaymentActivity).isPremmiaAction = false
        mBinding.cardViewLayoutBalanceCard.visibility = View.GONE
        mBinding.layoutInputBalance.visibility = View.GONE

        mBinding.labelPremmiaCard.setTextColor(AppCompatResources.getColorStateList(requireContext(), R.color.sp_slate_grey))
        mBinding.labelBalance.setTextColor(AppCompatResources.getColorStateList(requireContext(), R.color.sp_slate_grey))
        mBinding.labelCard.setTextColor(AppCompatResources.getColorStateList(requireContext(), R.color.sp_slate_grey))
        mBinding.premmiaPlusCardView.setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.sp_ic_payment_mode_wallet_card))
        mBinding.onlyCardView.setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.sp_ic_payment_mode_card))
        mBinding.onlyPremmiaView.setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.sp_ic_payment_mode_wallet))
    }


    override fun onDestroy() {
        Giba.getInstance().cancelAll(this)
        super.onDestroy()
    }

    /**
     * Methods with these names are called directly on QrCodePaymentActivity throughout this
     * fragment. They cover card selection and confirmation for card, balance or split payment,
     * where the BigDecimal is the part paid from the balance.
     */
    interface OnFragmentInteractionListener {
        fun currentDataObject(newCardWithReferenceDTO: CardWithReferenceDTO?)
        fun confirmPaymentCard()
        fun confirmPaymentPremmia()
        fun confirmPaymentMultipleAccounts(amountTypedPremmia: BigDecimal)
    }

    /**
     * Set only by the balance callback in callAccountBalanceService. Every reader checks
     * isInitialized first or, in handleSimulateDiscountSuccess, catches the exception that an
     * unset lateinit throws.
     */
    internal lateinit var premmiaAccount: AccountBalanceDTO

    /**
     * Data-binding handler bound to the layout; its methods run Continue validation and card-list
     * loading against the enclosing fragment's state.
     */
    inner class SpFragmentQrcodePaymentHandler {

        /**
         * Exposes the enclosing fragment to code that holds only the handler.
         */
        fun getFragment(): QrCodePaymentFragment = this@QrCodePaymentFragment

        /**
         * Shows the activity's loading state and hands CardsActivity an async intent.
         * onlyPaymentAccounts is unwrapped with !!, so passing null throws; cardName and
         * cardLastDigits carry the current choice.
         */
        fun loadCardList(onlyPaymentAccounts: Boolean? = false,
                         showCardsActivity: Boolean = false,
                         cardName: String? = null,
                         cardLastDigits: String? = null) {

            (activity as QrCodePaymentActivity).showLoading()

            // Opens the card picker only when requested; otherwise the list is just preloaded
            val asyncIntent = CardListAsyncIntent(this, showCardsActivity)

            CardsActivity.intentToShowAsync(requireContext(), true, asyncIntent, this, onlyPaymentAccounts!!, cardName, cardLastDigits)

        }

        fun onContinueClicked() {
            searchForErrors()
        }

        /**
         * Validates by the active mode flag and shows only the first collected error. Card mode
         * needs a picked card. Balance mode compares the balance with the amount: balance 30
         * against amount 50 gives insufficient funds, and an unknown balance confirms directly.
         * Split mode needs a card and a typed share not above the balance.
         */
        private fun searchForErrors() {
            var errors = ArrayList<String>()
            if ((activity as QrCodePaymentActivity).isCardAction) {
                if (mDataObject.sourceIsMainAccount.get()!!) {
                    errors.add(this@QrCodePaymentFragment.getString(R.string.sp_card_add_message))
                } else {
                    (activity as QrCodePaymentActivity).confirmPaymentCard()
                }
            } else if ((activity as QrCodePaymentActivity).isPremmiaAction) {
                if (this@QrCodePaymentFragment::premmiaAccount.isInitialized) {
                    // Elvis binds tighter than <, so both sides default to 0.0 when null.
                    if (premmiaAccount.balance ?: 0.0 < mDataObject.amount.get() ?: 0.0) {
                        errors.add(this@QrCodePaymentFragment.getString(R.string.sp_premmia_insufficient_funds_card,
                                this@QrCodePaymentFragment.getString(R.string.sp_partner_name)))
                    } else {
                        (activity as QrCodePaymentActivity).confirmPaymentPremmia()
                    }
                } else {
                    (activity as QrCodePaymentActivity).confirmPaymentPremmia()
                }
            } else if ((activity as QrCodePaymentActivity).isPremmiaPlusCardAction) {
                if (mDataObject.sourceIsMainAccount.get() != false) {
                    errors.add(this@QrCodePaymentFragment.getString(R.string.sp_card_add_message))
                }
                // With no loaded balance this check is skipped.
                if (this@QrCodePaymentFragment::premmiaAccount.isInitialized && premmiaAccount.balance != null) {
                    if (premmiaAccount.balance ?: 0.0 < SBCurrency(CurrencyCode.BRL.name).getRawValue(mBinding.inputEditValue.text.toString().trim())) {
                        errors.add(this@QrCodePaymentFragment.getString(R.string.sp_premmia_insufficient_funds,
                                this@QrCodePaymentFragment.getString(R.string.sp_partner_name)))
                    }
                }
                if (errors.isEmpty()) {
                    if (this@QrCodePaymentFragment::premmiaAccount.isInitialized && premmiaAccount.balance != null) {
                        // A zero balance gets a confirmation dialog that names the card by its
                        // last digits, and the value checks run only if the user confirms.
                        if (premmiaAccount.balance == 0.0) {
                            val message = this@QrCodePaymentFragment.getString(R.string.sp_dialog_message_main_account_empty_balance,
                                    this@QrCodePaymentFragment.getString(R.string.sp_partner_name), mDataObject.cardLastDigits.get())
                            SPDialogBuilder(requireContext())
                                    .title(R.string.sp_dialog_title_error)
                                    .message(message)
                                    .imageResId(R.drawable.sp_ic_dialog_validation)
                                    .positiveText(R.string.sp_confirm)
                                    .negativeText(android.R.string.cancel)
                                    .onPositiveClick(SPDialogClickListener {
                                        errors = searchforValueErrors(errors)
                                    })
                                    .show(fragmentManager!!)
                        } else {
                            errors = searchforValueErrors(errors)
                        }
                    } else {
                        errors = searchforValueErrors(errors)
                    }
                }
            }
            if (errors.isNotEmpty()) {
                SPDialogBuilder(requireContext())
                        .title(R.string.sp_dialog_title_error)
                        .message(errors[0])
                        .imageResId(R.drawable.sp_ic_dialog_validation)
                        .positiveText(android.R.string.ok)
                        .show(fragmentManager!!)
            }
        }

        /**
         * Checks the typed share against what is owed: the order amount when no reward exists,
         * otherwise rewards[0].amountToPaid. With 40 owed, typing 50 adds the too-much error and
         * typing exactly 40 with a known balance offers balance-only payment. Typing 30 calls
         * confirmPaymentMultipleAccounts with 30. Errors are appended to the given list, and the
         * same list is returned.
         */
        fun searchforValueErrors(errors: ArrayList<String>): ArrayList<String> {
            if (mDataObject.rewards.get().isNullOrEmpty()
            ) {
                if (SBCurrency(CurrencyCode.BRL.name).getRawValue(mBinding.inputEditValue.text.toString().trim())
                    > mDataObject.amount.get() ?: 0.0
                ) {
                    // The message quotes the displayed total, parsed back from the totalAmount
                    // text.
                    errors.add(getString(R.string.sp_card_balance_more_than_necessary,
                            SBCurrency(CurrencyCode.BRL.name)
                                    .getStyledValueFormatted(requireContext(),
                                            SBCurrency(CurrencyCode.BRL.name).getRawValue(mBinding.totalAmount.text.toString()), true)))
                } else {
                    if (this@QrCodePaymentFragment::premmiaAccount.isInitialized && premmiaAccount.balance != null && SBCurrency(CurrencyCode.BRL.name).getRawValue(mBinding.inputEditValue.text.toString().trim()) == mDataObject.amount.get() ?: 0.0) {
                        callDialogPaymentOnlyPremmia()
                    } else {
                        authorizePaymentMultipleAccounts()
                    }
                }
            } else {
                if (SBCurrency(CurrencyCode.BRL.name).getRawValue(mBinding.inputEditValue.text.toString().trim())
                    > mDataObject.rewards.get()!![0].amountToPaid
                ) {
                    errors.add(getString(R.string.sp_card_balance_more_than_necessary,
                            SBCurrency(CurrencyCode.BRL.name)
                                    .getStyledValueFormatted(requireContext(),
                                            SBCurrency(CurrencyCode.BRL.name).getRawValue(mBinding.totalAmount.text.toString()), true)))
                } else {
                    if (this@QrCodePaymentFragment::premmiaAccount.isInitialized && premmiaAccount.balance != null && SBCurrency(CurrencyCode.BRL.name).getRawValue(mBinding.inputEditValue.text.toString().trim()) == mDataObject.rewards.get()!![0].amountToPaid) {
                        callDialogPaymentOnlyPremmia()
                    } else {
                        authorizePaymentMultipleAccounts()
                    }
                }
            }
            return errors
        }

        /**
         * Offers paying everything from the balance; confirming calls confirmPaymentPremmia
         * instead of the split confirmation.
         */
        private fun callDialogPaymentOnlyPremmia() {
            val totalarredondado = SBCurrency(CurrencyCode.BRL.name).getRawValue(mBinding.totalAmount.text.toString())
            val dialog = SPDialogBuilder(requireContext())
                    .title(R.string.sp_payment_request_pay)
                    .imageResId(R.drawable.sp_ic_dialog_validation)
                    .message(R.string.sp_card_payment_only_premmia)
                    .positiveText(R.string.sp_confirm)
                    .onPositiveClick(SPDialogClickListener {
                        (activity as QrCodePaymentActivity).confirmPaymentPremmia()
                    })
                    .build()

            dialog.show(fragmentManager!!)
        }

        /**
         * Sends the typed share as a BigDecimal, parsed from the field's trimmed text the same way
         * as getTypedAmount.
         */
        fun authorizePaymentMultipleAccounts() {
            (activity as QrCodePaymentActivity).confirmPaymentMultipleAccounts(SBCurrency(CurrencyCode.BRL.name).getRawValueBigDecimal(mBinding.inputEditValue.text.toString().trim()))
        }
    }

    private var textWatcher: SBCurrencyTextWatcher? = null
    /**
     * Renders the company header and logo, reattaches the currency watcher, then builds the item
     * list, the card slot click and the payment modes. It runs again from updateOrderAndView, so
     * the old watcher is removed first and calls do not stack watchers on the field.
     */
    fun initViews() {
        val companyFederalId = MaskUtils.mask(MaskUtils.MASK_COMPANY_FEDERAL_ID_PATTERN, mDataObject.companyFederalId.get().toString())
        // companyId is unwrapped with !!, so a missing id throws here.
        val logoUrl = CompanyServices.mountCompanyPhotoUrl(requireContext(), mDataObject.companyId.get()!!.toLong())
        mBinding.companyTradingName.text = mDataObject.tradingName.get()
        mBinding.companyName.text = "@" + mDataObject.companyReferenceName.get()
        mBinding.companyFederalId.text = getString(R.string.sp_company_federal_id) + ": " + companyFederalId
        // Shows a placeholder while loading and a different empty-company image if loading fails.
        Picasso.get()
            .load(logoUrl)
            .placeholder(R.drawable.sp_ic_empty_company_white)
            .fit()
            .centerCrop()
            .error(R.drawable.sp_ic_empty_company)
            .into(mBinding.companyLogo)

        // Style for the editable amount: bold grey symbol and value, keeping the default style's
        // small-decimals setting.
        val sbCurrency = SBCurrency(CurrencyCode.BRL.name)
        sbCurrency.editTextStyle = SBCurrencyStyle()
        sbCurrency.editTextStyle.setSymbolColor(R.color.sp_warm_grey)
        sbCurrency.editTextStyle.setValueColor(R.color.sp_warm_grey)
        sbCurrency.editTextStyle.setSymbolTypeface(Typeface.BOLD)
        sbCurrency.editTextStyle.setValueTypeface(Typeface.BOLD)
        sbCurrency.editTextStyle.setSmallDecimals(sbCurrency.style.smallDecimals)
        if (textWatcher != null) {
            mBinding.inputEditValue.removeTextChangedListener(textWatcher)
        }
        textWatcher = SBCurrencyTextWatcher(
            mBinding.inputEditValue,
            sbCurrency,
            true
        )

        mBinding.inputEditValue.addTextChangedListener(textWatcher)
        initProductItems()
        initCardViews()
        initPaymentTypes()
    }


    /**
     * Each mode tap applies its layout and then records the choice in choicedLayout. Any status
     * other than ACTIVE, including null, hides both balance modes and forces card-only. An active
     * account restores the recorded mode or defaults to card.
     */
    private fun initPaymentTypes() {

        mBinding.onlyCardView.setOnClickListener {
            setonlyCardLayout()
            choicedLayout = LayoutEnum.CARD
        }
        mBinding.onlyPremmiaView.setOnClickListener {
            setOnlyPremmiaLayout()
            choicedLayout = LayoutEnum.PREMMIA
        }
        mBinding.premmiaPlusCardView.setOnClickListener {
            setPremmiaPlusCardLayout()
            choicedLayout = LayoutEnum.CARDPLUSPREMMIA
        }


        if (accountStatus != AccountStatus.ACTIVE.name) {
            mBinding.onlyPremmiaLayout.visibility = View.INVISIBLE
            mBinding.premmiaPlusCardLayout.visibility = View.INVISIBLE
            setonlyCardLayout()

        } else {
            mBinding.onlyPremmiaLayout.visibility = View.VISIBLE
            mBinding.premmiaPlusCardLayout.visibility = View.VISIBLE
            if (choicedLayout == LayoutEnum.PREMMIA) {
                setOnlyPremmiaLayout()
            } else if (choicedLayout == LayoutEnum.CARDPLUSPREMMIA) {
                setPremmiaPlusCardLayout()
            } else {
                setonlyCardLayout()
            }
        }
    }

    /**
     * Lists order items whose status is not CANCELLED; no order or no items gives an empty list.
     */
    private fun initProductItems() {

        context?.let { context ->
            val order = mDataObject.order.get()

            val productList = order?.items?.filter { item -> item.status != "CANCELLED" } ?: emptyList()

            adapter = PaymentProducItemtAdapter(context, productList)

            mBinding.recyclerViewProducts.layoutManager = LinearLayoutManager(context)
            mBinding.recyclerViewProducts.itemAnimator = DefaultItemAnimator()
            mBinding.recyclerViewProducts.adapter = adapter
        }

    }

    private fun initCardViews() {
        // Tapping the card slot opens the picker, restricted to payment accounts, with the current
        // brand name and last digits.
        mBinding.cardViewDefault.setOnClickListener {
            mBinding.handler?.loadCardList(true, true, mDataObject.cardBrand.get()?.name, mDataObject.cardLastDigits.get())
        }

    }


    /**
     * Fills the price breakdown. The subtotal sums unitPrice over non-cancelled items: items of 10
     * and 15 plus a cancelled 5 give 25. Item discounts are summed the same way and shown only
     * when above zero. needToCallCupomService is false when the order was just refreshed, so no
     * new simulation is requested.
     */
    private fun initDiscountViews(needToCallCupomService: Boolean = true) {
        val order = mDataObject.order.get()
        val currencyCode = mDataObject.currencyCode.get().toString()
        val extrasJson: JSONObject? = desserializeJson(order?.extras)

        var totalValue = 0.0
        order?.items?.let { orderItems ->
            orderItems.filter { item -> item.status != "CANCELLED" }.forEach { item ->
                totalValue += item.unitPrice
            }
        }

        mBinding.paymentAmount.text = CurrencyUtils.formatValue(currencyCode, totalValue)

        // totalValue is reused: from here it holds the payable total, meaning order.amount, or the
        // data object's amount when there is no order, or 0.0.
        totalValue = (if (order != null) order.amount else mDataObject.amount.get()) ?: 0.0
        mBinding.totalAmount.text = CurrencyUtils.formatValue(currencyCode, totalValue)

        var discountProductsValue = 0.0
        order?.items?.let { orderItems ->
            orderItems.filter { item -> item.status != "CANCELLED" }.forEach { item ->
                discountProductsValue += item.discount ?: 0.0

            }
        }
        mBinding.discountProducts.text = "- " + CurrencyUtils.formatValue(currencyCode, discountProductsValue, true)
        mBinding.viewProductsDiscount.visibility = if (discountProductsValue > 0) View.VISIBLE else View.GONE

        // serviceTax and deliveryFee come from the order's extras JSON. A missing key leaves that
        // row untouched, and a zero value hides it.
        extrasJson?.let { extras ->
            if (extras.has("serviceTax")) {
                val serviceTaxValue: Double = extras.getDouble("serviceTax")
                mBinding.serviceTax.text = CurrencyUtils.formatValue(currencyCode, serviceTaxValue, true)
                mBinding.viewTotalServiceTax.visibility = if (serviceTaxValue > 0) View.VISIBLE else View.GONE
            }
        }
        extrasJson?.let { extras ->
            if (extras.has("deliveryFee")) {
                val serviceTaxValue: Double = extras.getDouble("deliveryFee")
                mBinding.deliveryTax.text = CurrencyUtils.formatValue(currencyCode, serviceTaxValue, true)
                mBinding.viewTotalDeliveryTax.visibility = if (serviceTaxValue > 0) View.VISIBLE else View.GONE
            }
        }

        // Without an order callSimulateDiscountService makes no request, so the amount field and
        // Continue are enabled here.
        if (mDataObject.order.get() == null) {
            mBinding.inputEditValue.isEnabled = true
            mBinding.buttonContinue.isEnabled = true
        }

        if (needToCallCupomService) {
            callSimulateDiscountService()
        }
    }

    /**
     * Returns the parsed object, or null when parsing fails or the value is not a JSON object; any
     * exception while parsing or casting is swallowed.
     */
    private fun desserializeJson(extras: String?): JSONObject? {
        var extrasJson: JSONObject? = null
        try {
            extrasJson = JSONTokener(extras).nextValue() as JSONObject
        } catch (ex: Exception) {

        }
        return extrasJson
    }

    /**
     * Drops the discount rows and puts the undiscounted amount back in the total; amount is
     * unwrapped with !!, so it must be set.
     */
    fun hideDiscount() {
        hidDiscountViews()
        val currencyCode = mDataObject.currencyCode.get().toString()
        val totalValue = mDataObject.amount.get()!!

        mBinding.totalAmount.text = CurrencyUtils.formatValue(currencyCode, totalValue)

    }

    /**
     * Stores the refreshed order, rebuilds all views and recomputes the totals without simulating
     * the discount again.
     */
    fun updateOrderAndView(updatedOrder: CompanyOrderDTO) {
        mDataObject.updateOrderAndAmount(updatedOrder)
        initViews()
        initDiscountViews(needToCallCupomService = false)
    }

    /**
     * Shows the discount spinner and hides the discount block until a result arrives. The request
     * needs the order id, which is unwrapped with !!; without an order only the spinner is hidden.
     */
    private fun callSimulateDiscountService() {
        mBinding.loadingDiscount.visibility = View.VISIBLE
        mBinding.viewContainerDiscount.visibility = View.GONE

        if (mDataObject.order.get() != null) {
            val order = mDataObject.order.get()
            val discountIntentRequest = DiscountIntentRequest(order?.id!!)

            (activity as QrCodePaymentActivity).callSimulateDiscountService(discountIntentRequest,
                    Response.Listener<ArrayList<DiscountIntentResponse>> { response -> handleSimulateDiscountSuccess(response) },
                    Response.ErrorListener { handleSimulateDiscountError() })
        } else {
            mBinding.loadingDiscount.visibility = View.GONE
        }
    }


    /**
     * Uses only the first response. Across its campaigns the first DISCOUNT and first CASHBACK
     * rewards found are kept, and the views are redrawn after each campaign from what has been
     * found so far. A discount reward replaces the total with its amountToPaid and prefills the
     * amount field. An empty response or no campaigns hides the discount views.
     */
    fun handleSimulateDiscountSuccess(response: ArrayList<DiscountIntentResponse>) {
        mBinding.loadingDiscount.visibility = View.GONE
        mBinding.textDiscount.visibility = View.VISIBLE
        mBinding.viewDiscount.visibility = View.VISIBLE

        if (!response.isNullOrEmpty()) {

            var cashbackReward: RewardDTO? = null
            var discountReward: RewardDTO? = null
            if (response[0].campaigns.isNullOrEmpty()) {
                hidDiscountViews()
            } else {
                response[0].campaigns?.forEach campaign@{
                    if (discountReward == null) discountReward = it.rewards.firstOrNull { reward -> reward.mode == RewardMode.DISCOUNT }
                    if (cashbackReward == null) cashbackReward = it.rewards.firstOrNull { reward -> reward.mode == RewardMode.CASHBACK }

                    mBinding.cashbackHolder.visibility = if (cashbackReward != null) {
                        mBinding.cashbackAmount.text = CurrencyUtils.formatValue(CurrencyCode.BRL.name, cashbackReward!!.amountDiscount)
                        View.VISIBLE
                    } else View.GONE
                    mBinding.viewDiscount.visibility = if (discountReward != null) View.VISIBLE else View.GONE
                    mBinding.textDiscount.visibility = if (discountReward != null) View.VISIBLE else View.GONE
                    mBinding.viewContainerDiscount.visibility = if (discountReward != null) {

                        View.VISIBLE
                    } else View.GONE

                    mDataObject.discountCode.set(response[0].code)

                    if (discountReward != null) {
                        val discountName = response[0].name
                        val totalValue = CurrencyUtils.formatValue(CurrencyCode.BRL.name, discountReward?.amountToPaid ?: 0.0)
                        // Shown as a negative amount: an amountDiscount of 5.0 is formatted from
                        // -5.0.
                        val discountValueFormatted = CurrencyUtils.formatValue(CurrencyCode.BRL.name, (discountReward?.amountDiscount
                                ?: 0.0) * -1.0)

                        mBinding.discountName.text = discountName
                        mBinding.discountAmount.text = discountValueFormatted
                        mBinding.discount.text = discountValueFormatted
                        mBinding.viewTotalDiscount.visibility = if ((discountReward?.amountDiscount ?: 0.0) > 0) View.VISIBLE else View.GONE
                        mBinding.totalAmount.text = totalValue
                        // A positive limit adds a description that quotes it.
                        if (response[0].limit > 0) {
                            mBinding.discountDescription.visibility = View.VISIBLE
                            mBinding.discountDescription.text = getString(R.string.sp_payment_discount_limit, CurrencyUtils.formatValue(CurrencyCode.BRL.name, response[0].limit))
                        } else {
                            mBinding.discountDescription.visibility = View.GONE
                        }
                        // Prefills the field with the smaller of balance and amountToPaid: balance
                        // 100 and 80 to pay gives 80. If the balance is not loaded yet, the
                        // lateinit read throws, the exception is logged and the field is left as
                        // it is.
                        try {
                            if ((premmiaAccount.balance ?: 0.0) > (discountReward?.amountToPaid
                                        ?: 0.0)) {

                                mBinding.inputEditValue.setText(SBCurrency(CurrencyCode.BRL.name).getRawValue(discountReward?.amountToPaid.toString()).toDouble().toString())
                            } else {
                                mBinding.inputEditValue.setText(SBCurrency(CurrencyCode.BRL.name).getRawValue(premmiaAccount.balance.toString()).toDouble().toString())
                            }
                        } catch (e: Exception) {
                            Log.d("QR Payment", e.stackTrace.toString())
                        }
                    }

                    // Enabled after every campaign, whether or not it carried a discount.
                    mBinding.inputEditValue.isEnabled = true
                    mBinding.buttonContinue.isEnabled = true

                }
            }


            // Order matters: index 0 is the discount when present, which is the value
            // searchforValueErrors compares against. No rewards stores an empty list, so the plain
            // amount is used instead.
            val rewards = ArrayList<RewardDTO>()
            if (discountReward != null) rewards.add(discountReward!!)
            if (cashbackReward != null) rewards.add(cashbackReward!!)
            mDataObject.rewards.set(rewards)
        } else {
            hidDiscountViews()
        }
    }

    /**
     * Reports an error result for the PAYMENT feature through SocialPartner, then falls back to
     * the no-discount layout.
     */
    fun handleSimulateDiscountError() {
        SocialPartner
            .getInstance(requireContext())
            .onProgress(
                SPResult(
                    requireContext(),
                    SPFeature.PAYMENT,
                    SPStatus.ERROR,
                    R.string.sp_payment_simulate_discount_error
                )
            )
        hidDiscountViews()
    }

    /**
     * Also enables the amount field and Continue, so the flow can go on whether the discount
     * failed, was absent or was hidden.
     */
    private fun hidDiscountViews() {
        mBinding.inputEditValue.isEnabled = true
        mBinding.buttonContinue.isEnabled = true


        mBinding.loadingDiscount.visibility = View.GONE
        mBinding.textDiscount.visibility = View.GONE
        mBinding.viewDiscount.visibility = View.GONE
        mBinding.viewTotalDiscount.visibility = View.GONE

    }

    /**
     * Fetches through the activity. On success it caches a new AccountBalanceDTO in premmiaAccount
     * and prefills the field, without the currency sign, with the smaller of balance and amount.
     * Balance 100 and amount 60 gives 60, and balance 30 gives 30. The amount is unwrapped with
     * !!, so a null amount throws. A failure goes to handleAccountBalanceError.
     */
    private fun callAccountBalanceService() {
        (activity as QrCodePaymentActivity).let { paymentActivity ->
            paymentActivity.callAccountBalanceService(Response.Listener<AccountBalanceDTO> {
                premmiaAccount = AccountBalanceDTO(it.accountId, it.balance)
                // Prefill the typed value with the order amount, limited by the available balance
                if ((premmiaAccount.balance ?: 0.0) > mDataObject.amount.get()!!) {
                    mDataObject.amount.get()?.let { amount ->
                        mBinding.inputEditValue.setText(SBCurrency(CurrencyCode.BRL.name)
                                .getStyledValueWithoutSign(requireContext(), amount.toString().toDouble()).toString())
                    }
                } else {
                    it.balance?.let { balance ->
                        mBinding.inputEditValue.setText(SBCurrency(CurrencyCode.BRL.name)
                                .getStyledValueWithoutSign(requireContext(), balance.toString().toDouble()).toString())
                    }
                }
                handleAccountBalanceSuccess(it)
            }, Response.ErrorListener { handleAccountBalanceError(paymentActivity) })
        }
    }

    /**
     * Parses the amount field's trimmed text into a BigDecimal using BRL rules.
     */
    fun getTypedAmount(): BigDecimal {
        return SBCurrency(CurrencyCode.BRL.name).getRawValueBigDecimal(mBinding.inputEditValue.getText().toString().trim())
    }

    /**
     * Hides the activity's loading state. Outside card-only mode it replaces the spinner with the
     * balance formatted in the data object's currency; a null balance leaves the placeholder text.
     * In card-only mode the label is made invisible.
     */
    private fun handleAccountBalanceSuccess(response: AccountBalanceDTO) {
        (activity as QrCodePaymentActivity).hideLoading()
        if (!(activity as QrCodePaymentActivity).isCardAction) {
            mBinding.loadingSourceBalanceCard.visibility = View.GONE
            mBinding.sourceLabelBalanceCard.visibility = View.VISIBLE

            if (response.balance != null) {
                val balance = response.balance!!
                mBinding.sourceLabelBalanceCard.text = CurrencyUtils.formatValue(mDataObject.currencyCode.get()!!, balance)
                mBinding.sourceLabelBalanceCard.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
            }
        } else {
            mBinding.sourceLabelBalanceCard.visibility = View.INVISIBLE
        }
    }

    /**
     * Ends loading, shows the error text in the balance label and reports an error result through
     * SocialPartner using the given context.
     */
    fun handleAccountBalanceError(context: Context) {
        (activity as QrCodePaymentActivity).hideLoading()
        mBinding.loadingSourceBalanceCard.visibility = View.GONE
        mBinding.sourceLabelBalanceCard.visibility = View.VISIBLE
        mBinding.sourceLabelBalanceCard.text = getString(R.string.sp_payment_error_account_balance)
        mBinding.sourceLabelBalanceCard.setTextColor(ContextCompat.getColor(requireContext(), R.color.sp_brown_grey))

        SocialPartner.getInstance(context).onProgress(
            SPResult(
                context,
                SPFeature.PAYMENT,
                SPStatus.ERROR,
                R.string.sp_payment_error_account_balance
            )
        )
    }

    /**
     * Records the chosen card and redraws the slot. A null card, or one with no account or account
     * type, counts as the main account, as after the card is removed; a MAIN account type counts
     * too. Only a non-main account stores the brand and last digits taken from maskedCard;
     * otherwise both are cleared.
     */
    fun loadCardSelected(card: CardWithReferenceDTO? = null) {
        (activity as QrCodePaymentActivity).currentDataObject(card)


        val isSourceMainAccount = card?.let { it.account?.accountType?.let { accountType -> accountType == SBAccountType.MAIN } }
        val accountName = card?.account?.accountName

        mDataObject.accountId.set(card?.account?.id)
        mDataObject.sourceName.set(accountName)

        mDataObject.sourceIsMainAccount.set(isSourceMainAccount ?: true)

        mDataObject.cardLastDigits.set(if (isSourceMainAccount == false) CardUtils.lastDigitsNumber(card!!.card.maskedCard) else null)
        mDataObject.cardBrand.set(if (isSourceMainAccount == false) {
            card!!.card.brand
        } else {
            null
        })
        updateCardLayout()
    }

    /**
     * The animation flag on SPAnimatedToolbarActivity is set before any handling. A picked card
     * arrives as a serializable extra on RESULT_OK with this request code. A cancel with any
     * request code that reports the card as removed resets the source to the main account, and
     * other results change nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        SPAnimatedToolbarActivity.FOR_ANIMATION_STOP = true
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == SELECT_CARD_REQUEST_CODE) {
            val card: CardWithReferenceDTO? = data?.extras?.let { extras ->
                extras.getSerializable("EXTRA_SELECTED_CARD") as? CardWithReferenceDTO
            }

            loadCardSelected(card)

        } else if (resultCode == Activity.RESULT_CANCELED) {
            val isCardRemoved = data?.extras?.getBoolean("EXTRA_SELECTED_CARD_REMOVED") == true

            if (isCardRemoved) {
                loadCardSelected()
            }

        }
    }

}
