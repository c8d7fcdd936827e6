/*
 * Runs the confirm-and-pay step of a QR code payment. It holds a QrCodePaymentDataObject, taken
 * from the launch intent or restored from saved state, and hosts one QrCodePaymentFragment whose
 * confirm calls open a password dialog. When the password is confirmed, a P2B transfer is sent,
 * either from a single account or as a batch split between the main account and the selected
 * card's account. The result goes through handleP2BSuccess or handleP2BError, which report to
 * SocialPartner, show a receipt or an error dialog and finish the activity on success. A rejected
 * discount leads to a retry-or-continue dialog; continuing sets mKeppWithoutDiscount, and later
 * requests then leave the discount out.
 */
package br.com.caldavex.android.socialpartner.transactions.payment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import br.com.caldavex.android.socialpartner.R
import br.com.caldavex.android.socialpartner.SocialPartner
import br.com.caldavex.android.socialpartner.callback.SPFeature
import br.com.caldavex.android.socialpartner.callback.SPResult
import br.com.caldavex.android.socialpartner.callback.SPStatus
import br.com.caldavex.android.socialpartner.custom.SPFlowActivity
import br.com.caldavex.android.socialpartner.custom.anim.ILoading
import br.com.caldavex.android.socialpartner.custom.dialog.SPDialog
import br.com.caldavex.android.socialpartner.custom.dialog.SPDialogBuilder
import br.com.caldavex.android.socialpartner.custom.dialog.SPDialogClickListener
import br.com.caldavex.android.socialpartner.custom.dialog.SPInputDialog
import br.com.caldavex.android.socialpartner.custom.dialog.SPInputDialogBuilder
import br.com.caldavex.android.socialpartner.model.account.dto.AccountBalanceDTO
import br.com.caldavex.android.socialpartner.model.card.dto.CardWithReferenceDTO
import br.com.caldavex.android.socialpartner.model.transactions.orders.discount.dto.DiscountAuthorizationRequest
import br.com.caldavex.android.socialpartner.model.transactions.orders.discount.dto.DiscountIntentRequest
import br.com.caldavex.android.socialpartner.model.transactions.orders.discount.dto.DiscountIntentResponse
import br.com.caldavex.android.socialpartner.model.transactions.orders.dto.CompanyOrderDTO
import br.com.caldavex.android.socialpartner.model.transactions.payment.dto.P2BRequestDTO
import br.com.caldavex.android.socialpartner.model.transactions.payment.dto.TransferBatchRequest
import br.com.caldavex.android.socialpartner.model.transactions.payment.dto.TransferReceiptDTO
import br.com.caldavex.android.socialpartner.model.transactions.payment.enums.TransferStatus
import br.com.caldavex.android.socialpartner.transactions.receipt.ReceiptActivity
import br.com.caldavex.android.socialpartner.util.AsyncIntent
import br.com.caldavex.android.socialpartner.webservices.WebServicesHelper
import br.com.caldavex.android.socialpartner.webservices.account.AccountServices
import br.com.caldavex.android.socialpartner.webservices.transactions.TransactionsServices
import br.com.caldavex.giba.Giba

import com.android.volley.Response
import com.android.volley.TimeoutError
import com.android.volley.VolleyError

import java.math.BigDecimal

/**
 * Implements ILoading for the showLoading and hideLoading calls around each request, and the
 * fragment listener for the three confirm methods and currentDataObject.
 */
class QrCodePaymentActivity : SPFlowActivity(),
        ILoading,
        QrCodePaymentFragment.OnFragmentInteractionListener {

    /**
     * Assigned only in onCreate. Every request reads its ids, amounts and order from here, so
     * nothing may touch it before onCreate runs.
     */
    private lateinit var mDataObject: QrCodePaymentDataObject
    /**
     * Starts as the data object's card and is replaced through currentDataObject. Its card
     * accountId is the key for the card share of a batch payment; when it is null, the card entry
     * is left out of the batch.
     */
    private var mCardWithReferenceDTO: CardWithReferenceDTO? = null
    /**
     * Set to true only by the "try without discount" button. Once it is true, all three request
     * builders send a null discount. Nothing in this class sets it back to false.
     */
    private var mKeppWithoutDiscount: Boolean = false

    /**
     * These flags are read only by the discount retry listener. It checks them in the order they
     * are declared here, so if more than one is true, the first true flag wins.
     */
    var isCardAction: Boolean = false
    var isPremmiaAction: Boolean = false
    var isPremmiaPlusCardAction: Boolean = false

    /**
     * Share of the total to charge to the main account in a batch payment. It is written by
     * confirmPaymentMultipleAccounts before the password dialog opens, and read when the password
     * is confirmed.
     */
    var mAmoutToPremiaAccount: BigDecimal? = null

    /**
     * A single fragment is returned, so the getCurrentFragment casts to QrCodePaymentFragment
     * below expect this fragment.
     */
    override fun getFlowFragments(): Array<Fragment> {

        return arrayOf(QrCodePaymentFragment())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the data object comes from saved state, not from the intent. A dialog
        // still shown under SPDialog.DIALOG_TAG is given a new card-payment listener. If that
        // dialog is not an SPInputDialog, the cast throws and a new card password dialog is opened
        // instead.
        if (savedInstanceState != null) {
            mDataObject = savedInstanceState.getSerializable(SAVED_DATA_DTO) as QrCodePaymentDataObject

            val fragment = this.supportFragmentManager.findFragmentByTag(SPDialog.DIALOG_TAG)
            if (fragment != null) {
                try {
                    (fragment as SPInputDialog).setOnPositiveClicked(getPositiveConfirmCardClickListener())
                } catch (ex: ClassCastException) {
                    this.confirmPaymentCard()
                }
            }

        } else {
            // First launch: the extra written by intentToShow is required. If it is missing, the
            // null value cannot be cast to the non-null type, and onCreate throws.
            mDataObject = intent?.extras?.getSerializable(SAVED_DATA_DTO) as QrCodePaymentDataObject
        }
        // Seeds the current card from the data object. The fragment can replace it later through
        // currentDataObject.
        mCardWithReferenceDTO = mDataObject.cardWithReferenceDTO.get()
    }

    override fun onLeaving() {
        super.onLeaving()
        // Reports to SocialPartner that the user left the payment feature.
        SocialPartner.getInstance(this).onLeaving(this, SPFeature.PAYMENT)
    }

    override fun onDestroy() {
        // Every service call in this class passes the activity as its last argument, and the same
        // object is handed to Giba cancelAll here, before super.onDestroy runs.
        Giba.getInstance().cancelAll(this)
        super.onDestroy()
    }

    /**
     * Shows the logo instead of the title text and sets the toolbar colour from resources.
     */
    override fun setUpToolbar() {
        super.setUpToolbar()
        val toolbar = findViewById<Toolbar>(R.id.sp_toolbar)
        val titleToolbar = findViewById<AppCompatTextView>(R.id.sp_toolbar_title)
        val logoToolbar = findViewById<AppCompatImageView>(R.id.sp_toolbar_logo)
        titleToolbar.visibility = View.GONE
        logoToolbar.visibility = View.VISIBLE
        toolbar.setBackgroundColor(ContextCompat.getColor(applicationContext, R.color.sp_toolbar_background_color))
        logoToolbar.setImageResource(R.drawable.sp_toolbar_logo)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored under the same key that onCreate reads back.
        outState.putSerializable(SAVED_DATA_DTO, mDataObject)
    }

    /**
     * Each of the three password listeners reads the typed value with !!, so a bundle without
     * BUNDLE_KEY_INPUT_VALUE throws. The card listener debits accountId.
     */
    private fun getPositiveConfirmCardClickListener(): SPDialogClickListener {

        return object : SPDialogClickListener {
            override fun onClick(data: Bundle) {
                val password = data.getString(SPInputDialog.BUNDLE_KEY_INPUT_VALUE)!!
                callP2BCardService(password)
            }
        }
    }

    /**
     * Same as the card listener, but the request is debited from mainAccountId.
     */
    private fun getPositiveConfirmPremmiaClickListener(): SPDialogClickListener {

        return object : SPDialogClickListener {
            override fun onClick(data: Bundle) {
                val password = data.getString(SPInputDialog.BUNDLE_KEY_INPUT_VALUE)!!
                callP2BPremmiaService(password)
            }
        }
    }

    /**
     * Sends the batch request built from mAmoutToPremiaAccount and the card share.
     */
    private fun getPositiveConfirmClickListenerMultipleAccounts(): SPDialogClickListener {

        return object : SPDialogClickListener {
            override fun onClick(data: Bundle) {
                val password = data.getString(SPInputDialog.BUNDLE_KEY_INPUT_VALUE)!!
                callP2BServiceForMultipleAccounts(password)
            }
        }
    }

    /**
     * The timeout dialog's OK button closes the payment screen.
     */
    private fun getPositiveTimeoutClickListener(): SPDialogClickListener {

        return object : SPDialogClickListener {
            override fun onClick(data: Bundle) {
                this@QrCodePaymentActivity.finish()
            }
        }
    }

    /**
     * "Try again" re-runs whichever confirm flow the flags select. The split case reads the typed
     * amount from the fragment again. If no flag is set, the click does nothing.
     */
    private fun getPositiveDiscountErrorClickListener(): SPDialogClickListener {

        return object : SPDialogClickListener {
            override fun onClick(data: Bundle) {
                if (this@QrCodePaymentActivity.isCardAction) {
                    this@QrCodePaymentActivity.confirmPaymentCard()
                } else if (this@QrCodePaymentActivity.isPremmiaAction) {
                    this@QrCodePaymentActivity.confirmPaymentPremmia()
                } else if (this@QrCodePaymentActivity.isPremmiaPlusCardAction) {
                    val qrCodePaymentFragment = this@QrCodePaymentActivity.getCurrentFragment() as QrCodePaymentFragment
                    this@QrCodePaymentActivity.confirmPaymentMultipleAccounts(qrCodePaymentFragment.getTypedAmount())
                }
            }
        }
    }

    /**
     * "Try without discount": hides the discount in the fragment at index 0, then asks whether to
     * remove product discounts if any order item has one. Otherwise it only reports the
     * continue-without-discount message.
     */
    private fun getNegativeDiscountErrorClickListener(): SPDialogClickListener {

        return object : SPDialogClickListener {
            override fun onClick(data: Bundle) {
                mKeppWithoutDiscount = true
                val fragment = this@QrCodePaymentActivity.supportFragmentManager.fragments.get(0) as QrCodePaymentFragment
                fragment.hideDiscount()

                val discountProduct = mDataObject.order.get()?.items?.firstOrNull { it.discount != null }

                if (discountProduct != null) {
                    removeProductDiscountsDialog()
                } else {
                    sendCallbackDisccountError()
                }
            }
        }
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap. Only the confirm button has a
     * listener, so "not now" just closes the dialog.
     */
    private fun removeProductDiscountsDialog() {
        val dialog = SPDialogBuilder(this)
                .title(R.string.sp_dialog_title_error)
                .message(R.string.sp_dialog_message_discount_products_remove_confirmation)
                .positiveText(R.string.sp_confirm)
                .negativeText(R.string.sp_notnow)
                .cancelable(false)
                .cancelableOnTouchOutside(false)
                .onPositiveClick(object : SPDialogClickListener {
                    override fun onClick(data: Bundle) {
                        removeProductsDiscountService()
                    }
                })
                .build()

        dialog.show(supportFragmentManager)
    }

    private fun removeProductsDiscountService() {
        showLoading()

        // Falls back to 0L when the order or its id is null.
        val orderId = mDataObject.order.get()?.id ?: 0L

        TransactionsServices.cancellDiscount(
                this,
                orderId,
                object : Response.Listener<CompanyOrderDTO> {
                    override fun onResponse(companyOrderResponseDTO: CompanyOrderDTO) {
                        // The data object is updated first, so later requests use the new amount.
                        // Then the fragment view is refreshed, and the continue-without-discount
                        // message is reported.
                        mDataObject.updateOrderAndAmount(companyOrderResponseDTO)
                        val fragment = this@QrCodePaymentActivity.getCurrentFragment() as QrCodePaymentFragment
                        fragment.updateOrderAndView(companyOrderResponseDTO)
                        sendCallbackDisccountError()
                        this@QrCodePaymentActivity.hideLoading()
                    }
                },
                object : Response.ErrorListener {
                    override fun onErrorResponse(error: VolleyError) {
                        // The same message is also reported on failure, after the error dialog is
                        // shown.
                        this@QrCodePaymentActivity.hideLoading()
                        val spDialog = WebServicesHelper.createVolleyErrorDialog(this@QrCodePaymentActivity, error)
                        spDialog.show(this@QrCodePaymentActivity.supportFragmentManager)
                        sendCallbackDisccountError()
                    }
                },
                this
        )
    }

    /**
     * Reported as an ERROR progress event, not a close, so the host app is told while the flow
     * keeps running.
     */
    private fun sendCallbackDisccountError() {
        val errorMessage = getString(R.string.sp_continue_without_discount)
        SocialPartner.getInstance(applicationContext).onProgress(SPResult(
                this,
                SPFeature.PAYMENT,
                SPStatus.ERROR,
                errorMessage
        ))
    }

    /**
     * Builds one request for the full amount. The discount is left out when mKeppWithoutDiscount
     * is set. The request is debited from accountId.
     */
    private fun callP2BCardService(password: String) {
        showLoading()
        val discountRequest: DiscountAuthorizationRequest? = if (mKeppWithoutDiscount) null
        else mDataObject.getDiscountObjectIfExists()

        val p2bRequestDTO = P2BRequestDTO(mDataObject.requestId.get() as String, (mDataObject.amount.get() as Number).toDouble(),
                "Pagamento via QrCode",mDataObject.companyReferenceName.get() as String, discountRequest)
        TransactionsServices.makeTransferP2B(applicationContext, (mDataObject.accountId.get() as Number).toLong(),
                p2bRequestDTO, password,
                object : Response.Listener<TransferReceiptDTO> {
                    override fun onResponse(response: TransferReceiptDTO) {
                        this@QrCodePaymentActivity.hideLoading()
                        handleP2BSuccess(response)
                    }
                },
                object : Response.ErrorListener {
                    override fun onErrorResponse(error: VolleyError) {
                        this@QrCodePaymentActivity.hideLoading()
                        handleP2BError(error)
                    }
                }, this)
    }

    /**
     * Identical to callP2BCardService except that the debited account is mainAccountId.
     */
    private fun callP2BPremmiaService(password: String) {
        showLoading()
        val discountRequest: DiscountAuthorizationRequest? = if (mKeppWithoutDiscount) null
        else mDataObject.getDiscountObjectIfExists()

        val p2bRequestDTO = P2BRequestDTO(mDataObject.requestId.get() as String, (mDataObject.amount.get() as Number).toDouble(),
                "Pagamento via QrCode",mDataObject.companyReferenceName.get() as String, discountRequest)
        TransactionsServices.makeTransferP2B(applicationContext, (mDataObject.mainAccountId.get() as Number).toLong(),
                p2bRequestDTO, password,
                object : Response.Listener<TransferReceiptDTO> {
                    override fun onResponse(response: TransferReceiptDTO) {
                        this@QrCodePaymentActivity.hideLoading()
                        handleP2BSuccess(response)
                    }
                },
                object : Response.ErrorListener {
                    override fun onErrorResponse(error: VolleyError) {
                        this@QrCodePaymentActivity.hideLoading()
                        handleP2BError(error)
                    }
                }, this)
    }

    /**
     * Splits the total between the main account and the card account. Example: total 100 with 60
     * typed gives a card share of 40; since 60 > 40, the discount goes with the main-account
     * request. With 50 and 50 the test is false, so the discount goes with the card request.
     */
    private fun callP2BServiceForMultipleAccounts(password: String) {
        showLoading()

        val discountRequest: DiscountAuthorizationRequest? = if (mKeppWithoutDiscount) null
        else mDataObject.getDiscountObjectIfExists()

        val requestsP2bMap = HashMap<String, ArrayList<P2BRequestDTO>>()

        var p2bRequestListPremmiaAccount: ArrayList<P2BRequestDTO> = ArrayList()

        // The total goes through Double before becoming a BigDecimal, then the main-account share
        // is subtracted from it.
        val amountCard = (mDataObject.amount.get() as Number).toDouble().toBigDecimal().subtract(mAmoutToPremiaAccount)
        val p2bRequestListCardAccount: ArrayList<P2BRequestDTO>
        // The discount goes with whichever account pays the larger share
        if (mAmoutToPremiaAccount!!.toDouble() > amountCard.toDouble()) {

            // The main-account request is created only for a positive share. With 0 typed, that
            // list stays empty and is left out of the map.
            if (mAmoutToPremiaAccount != null && mAmoutToPremiaAccount!! > BigDecimal("0")) {
                p2bRequestListPremmiaAccount = arrayListOf(
                        P2BRequestDTO(mDataObject.requestId.get() as String, mAmoutToPremiaAccount!!.toDouble(),
                                "Pagamento via QrCode", mDataObject.companyReferenceName.get() as String, discountRequest))
            }

            p2bRequestListCardAccount = arrayListOf(
                    P2BRequestDTO(mDataObject.requestId.get() as String, amountCard.toDouble(),
                            "Pagamento via QrCode",mDataObject.companyReferenceName.get() as String,null))
        } else {
            if (mAmoutToPremiaAccount != null && mAmoutToPremiaAccount!! > BigDecimal("0")) {
                p2bRequestListPremmiaAccount = arrayListOf(
                        P2BRequestDTO(mDataObject.requestId.get() as String, mAmoutToPremiaAccount!!.toDouble(),
                                "Pagamento via QrCode",mDataObject.companyReferenceName.get() as String, null))
            }
            p2bRequestListCardAccount = arrayListOf(
                    P2BRequestDTO(mDataObject.requestId.get() as String, amountCard.toDouble(),
                            "Pagamento via QrCode",mDataObject.companyReferenceName.get() as String, discountRequest))
        }

        // The batch map is keyed by account id text. The main account id becomes "" when the
        // holder is empty.
        if (p2bRequestListPremmiaAccount.isNotEmpty()) {
            var premmiaAccountId = mDataObject.mainAccountId.get()?.toString() ?: ""
            requestsP2bMap.put(premmiaAccountId, p2bRequestListPremmiaAccount)
        }

        var cardAccountId = ""
        // The card entry needs both a card accountId and a positive card share. Example: typing
        // the whole total of 100 gives 0 for the card, so only the main-account entry is sent.
        if (mCardWithReferenceDTO?.card?.accountId != null && amountCard > BigDecimal("0")) {
            cardAccountId = mCardWithReferenceDTO?.card?.accountId.toString()
            requestsP2bMap.put(cardAccountId, p2bRequestListCardAccount)
        }

        val transferBatchRequest = TransferBatchRequest(p2Bs = requestsP2bMap)

        // The batch is posted under accountId, and the reply holds one receipt per transfer.
        TransactionsServices.makeTransferP2B(applicationContext, (mDataObject.accountId.get() as Number).toLong(),
                transferBatchRequest, password,
                object : Response.Listener<ArrayList<TransferReceiptDTO>> {
                    override fun onResponse(response: ArrayList<TransferReceiptDTO>) {
                        this@QrCodePaymentActivity.hideLoading()
                        handleP2BSuccess(response)
                    }
                },
                object : Response.ErrorListener {
                    override fun onErrorResponse(error: VolleyError) {
                        this@QrCodePaymentActivity.hideLoading()
                        handleP2BError(error)
                    }
                }, this)
    }

    /**
     * ERROR, NOT_AUTHORIZED and any unlisted status show the failure dialog and leave the activity
     * open. APPROVED and PENDING both count as success.
     */
    private fun handleP2BSuccess(response: TransferReceiptDTO) {
        when (response.status) {
            TransferStatus.ERROR,
            TransferStatus.NOT_AUTHORIZED -> transferError()
            TransferStatus.APPROVED,
            TransferStatus.PENDING -> {
                // Only the first reward is attached to the order as applied.
                val rewards = mDataObject.rewards?.get()
                if (rewards?.isNotEmpty() ?: false) {
                    mDataObject.order.get()?.appliedRewards = rewards?.let { arrayListOf(it.first()) }
                }

                // With a receipt, success is reported as progress and ReceiptActivity is opened.
                // Without one, SocialPartner gets onClose. The activity finishes in both cases.
                if (mDataObject.showReceipt.get() as Boolean) {
                    SocialPartner.getInstance(applicationContext).onProgress(SPResult(
                            this,
                            SPFeature.PAYMENT,
                            SPStatus.SUCCESS,
                            order = mDataObject.order.get()))
                    startActivity(ReceiptActivity.intentToShow(applicationContext, response, mDataObject.order.get()))
                } else {
                    SocialPartner.getInstance(applicationContext).onClose(SPResult(
                            this,
                            SPFeature.PAYMENT,
                            SPStatus.SUCCESS,
                            order = mDataObject.order.get()))
                }
                finish()
            }
            else -> transferError()
        }
    }

    /**
     * The first receipt with ERROR or NOT_AUTHORIZED is passed to the single-receipt handler,
     * which shows the failure dialog, and the method returns. An empty list passes this check and
     * is treated as a success.
     */
    private fun handleP2BSuccess(response: ArrayList<TransferReceiptDTO>) {
        response.firstOrNull { it.status == TransferStatus.ERROR || it.status == TransferStatus.NOT_AUTHORIZED }?.let {
            return handleP2BSuccess(it)
        }
        val rewards = mDataObject.rewards?.get()
        if (rewards?.isNotEmpty() ?: false) {
            mDataObject.order.get()?.appliedRewards = rewards?.let { arrayListOf(it.first()) }
        }

        if (mDataObject.showReceipt.get() as Boolean) {
            SocialPartner.getInstance(applicationContext).onProgress(SPResult(
                    this,
                    SPFeature.PAYMENT,
                    SPStatus.SUCCESS,
                    order = mDataObject.order.get()))
            // The batch receipt screen also gets the current card along with the receipt list.
            startActivity(ReceiptActivity.intentToShow(applicationContext,
                    response,
                    mCardWithReferenceDTO,
                    mDataObject.order.get()))
        } else {
            SocialPartner.getInstance(applicationContext).onClose(SPResult(
                    this,
                    SPFeature.PAYMENT,
                    SPStatus.SUCCESS,
                    order = mDataObject.order.get()))
        }
        finish()
    }

    private fun handleP2BError(error: VolleyError) {
        // On timeout the dialog is shown and the flow is closed as ERROR at once; the activity
        // itself finishes when OK is tapped.
        if (error is TimeoutError) {
            timeoutErrorDialog()
            SocialPartner.getInstance(this).onClose(SPResult(
                    this,
                    SPFeature.PAYMENT,
                    SPStatus.ERROR,
                    R.string.sp_dialog_message_timeout_error))
        } else {
            val errorResponseDTO = WebServicesHelper.getMainError(error)
            // A NOT_AUTHORIZED main error is treated as a rejected discount and opens the
            // retry-or-continue dialog, without notifying SocialPartner.
            if (errorResponseDTO?.error == "NOT_AUTHORIZED") {
                discountErrorDialog()
            } else {

                // Any other failure shows the generic Volley error dialog and passes that dialog
                // to SocialPartner as progress.
                val spDialog = WebServicesHelper.createVolleyErrorDialog(applicationContext, error)
                spDialog.show(supportFragmentManager)
                SocialPartner
                        .getInstance(this)
                        .onProgress(this, SPFeature.PAYMENT, spDialog)
            }
        }
    }

    /**
     * Reports the failure as progress, then shows a dialog whose OK has no listener, so the user
     * stays on the payment screen.
     */
    private fun transferError() {
        SocialPartner.getInstance(this).onProgress(SPResult(
                this,
                SPFeature.PAYMENT,
                SPStatus.ERROR,
                R.string.sp_payment_status_error))

        val dialog = SPDialogBuilder(this)
                .title(R.string.sp_dialog_title_error)
                .message(R.string.sp_payment_status_error)
                .positiveText(android.R.string.ok)
                .build()

        dialog.show(supportFragmentManager)
    }

    /**
     * Cannot be dismissed, so the user must either retry or continue without the discount.
     */
    fun discountErrorDialog() {
        val dialog = SPDialogBuilder(this)
                .title(R.string.sp_dialog_title_error)
                .message(R.string.sp_dialog_message_discount_error)
                .positiveText(R.string.sp_dialog_button_try_again)
                .negativeText(R.string.sp_dialog_button_try_without_discount)
                .cancelable(false)
                .cancelableOnTouchOutside(false)
                .onPositiveClick(getPositiveDiscountErrorClickListener())
                .onNegativeClick(getNegativeDiscountErrorClickListener())
                .build()

        dialog.show(supportFragmentManager)
    }

    private fun timeoutErrorDialog() {
        val dialog = SPDialogBuilder(this)
                .title(R.string.sp_dialog_title_error)
                .message(R.string.sp_dialog_message_timeout_error)
                .positiveText(android.R.string.ok)
                .cancelable(false)
                .cancelableOnTouchOutside(false)
                .onPositiveClick(getPositiveTimeoutClickListener())
                .build()

        dialog.show(supportFragmentManager)
    }

    /**
     * Balance of mainAccountId, delivered to the caller's listeners.
     */
    fun callAccountBalanceService(successListener: Response.Listener<AccountBalanceDTO>, errorListener: Response.ErrorListener) {
        AccountServices.getAccountBalance(applicationContext, (mDataObject.mainAccountId.get() as Number).toLong(), successListener, errorListener, this)
    }

    /**
     * Forwards the discount simulation to TransactionsServices, with the caller's listeners and
     * the activity as tag.
     */
    fun callSimulateDiscountService(
            requestDTO: DiscountIntentRequest,
            successListener: Response.Listener<ArrayList<DiscountIntentResponse>>,
            errorListener: Response.ErrorListener) {

        TransactionsServices.getSimulateDiscount(
                this.applicationContext,
                requestDTO,
                successListener,
                errorListener,
                this)
    }

    /**
     * Returns the same instance this activity uses, so changes made by the caller are seen by
     * later requests.
     */
    fun getDataObject(): QrCodePaymentDataObject {
        return mDataObject
    }

    override fun confirmPaymentCard() {
        showPasswordDialog(getPositiveConfirmCardClickListener())
    }

    override fun confirmPaymentPremmia() {
        showPasswordDialog(getPositiveConfirmPremmiaClickListener())
    }

    override fun confirmPaymentMultipleAccounts(amountTypedPremmia: BigDecimal) {
        // Stored before the dialog opens because the batch builder reads it only after the
        // password is confirmed.
        mAmoutToPremiaAccount = amountTypedPremmia
        showPasswordDialog(getPositiveConfirmClickListenerMultipleAccounts())
    }

    /**
     * Replaces only the activity's card field; the card holder in mDataObject is left as it was.
     */
    override fun currentDataObject(newCardWithReferenceDTO: CardWithReferenceDTO?) {
        mCardWithReferenceDTO = newCardWithReferenceDTO
    }

    /**
     * Masked password input with only an OK button; the given listener decides which transfer
     * runs.
     */
    private fun showPasswordDialog(listener: SPDialogClickListener) {
        val dialog = SPInputDialogBuilder(applicationContext)
                .inputType(SPInputDialogBuilder.InputType.PASSWORD)
                .title(R.string.sp_payment_confirm_dialog_title)
                .positiveText(android.R.string.ok)
                .onPositiveClick(listener)
                .build()
        dialog.show(supportFragmentManager)
    }

    companion object {

        /**
         * Key shared by the launch intent extra and the saved instance state.
         */
        private val SAVED_DATA_DTO = "SAVED_DATA_DTO"

        /**
         * Fetches the PIX request for rawData; the response listener receives showReceipt,
         * accountId, the caller's AsyncIntent and the tag.
         */
        fun intentToShowPIXAsync(context: Context, accountId: Long, showReceipt: Boolean, rawData: String, listener: AsyncIntent, tag: Any) {

            TransactionsServices.getRequestPIX(
                    context,
                    accountId,
                    rawData,
                    intentToShowPIXResponseListener(showReceipt, context, accountId, listener, tag),
                    intentToShowPIXErrorListener(listener, context),
                    tag)
        }


        /**
         * Same pattern for a P2P request looked up by requestId.
         */
        fun intentToShowP2PAsync(context: Context, accountId: Long, showReceipt: Boolean, requestId: String, listener: AsyncIntent, tag: Any) {
            TransactionsServices.getRequestP2P(
                    context,
                    accountId,
                    requestId,
                    intentToShowP2PResponseListener(requestId, showReceipt, context, accountId, listener, tag),
                    intentToShowP2PErrorListener(listener, context),
                    tag)
        }

        /**
         * Order lookup by orderId and balanceRequestId. Unlike the PIX and P2P helpers, its
         * response listener is not given the tag or the orderId.
         */
        fun intentToShowOrdersAsync(context: Context, accountId: Long, showReceipt: Boolean, orderId: String, balanceRequestId: String, listener: AsyncIntent, tag: Any) {
            TransactionsServices.getOrdersRequest(
                    context,
                    accountId,
                    orderId,
                    balanceRequestId,
                    intentToShowOrdersResponseListener(balanceRequestId, showReceipt, context, accountId, listener),
                    intentToShowOrdersErrorListener(listener, context),
                    tag)
        }

        private fun intentToShowPIXResponseListener(showReceipt: Boolean, context: Context, accountId: Long, listener: AsyncIntent, tag: Any) =
                PixAsyncResponseListener(showReceipt, context, accountId, listener, tag)

        private fun intentToShowPIXErrorListener(listener: AsyncIntent, context: Context) = PixAsyncErrorListener(listener, context)

        private fun intentToShowP2PResponseListener(requestId: String, showReceipt: Boolean, context: Context, accountId: Long, listener: AsyncIntent, tag: Any) =
                P2PAsyncResponseListener(requestId, showReceipt, context, accountId, listener, tag)

        private fun intentToShowP2PErrorListener(listener: AsyncIntent, context: Context) = P2PAsyncErrorListener(listener, context)

        private fun intentToShowOrdersResponseListener(balanceRequestId: String, showReceipt: Boolean, context: Context, accountId: Long, listener: AsyncIntent) =
                OrdersAsyncResponseListener(balanceRequestId, showReceipt, context, accountId, listener)

        private fun intentToShowOrdersErrorListener(listener: AsyncIntent, context: Context) = OrdersAsyncErrorListener(listener, context)

        /**
         * Builds the launch intent carrying the data object under SAVED_DATA_DTO, which onCreate
         * requires.
         */
        fun intentToShow(context: Context, dataObject: QrCodePaymentDataObject): Intent {
            val intent = Intent(context, QrCodePaymentActivity::class.java)
            intent.putExtra(SAVED_DATA_DTO, dataObject)
            return intent
        }
    }
}
