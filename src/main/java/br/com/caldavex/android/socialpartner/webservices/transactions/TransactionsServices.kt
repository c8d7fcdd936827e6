package br.com.caldavex.android.socialpartner.webservices.transactions

import android.content.Context

import br.com.caldavex.android.socialpartner.R
import br.com.caldavex.android.socialpartner.model.transactions.orders.discount.dto.DiscountIntentRequest
import br.com.caldavex.android.socialpartner.model.transactions.orders.discount.dto.DiscountIntentResponse
import br.com.caldavex.android.socialpartner.model.transactions.orders.dto.CompanyOrderDTO
import br.com.caldavex.android.socialpartner.model.transactions.payment.dto.BalanceRequestDTO
import br.com.caldavex.android.socialpartner.model.transactions.payment.dto.P2BRequestDTO
import br.com.caldavex.android.socialpartner.model.transactions.payment.dto.P2PRequestDTO
import br.com.caldavex.android.socialpartner.model.transactions.payment.dto.TransferBatchRequest
import br.com.caldavex.android.socialpartner.model.transactions.payment.dto.TransferReceiptDTO
import br.com.caldavex.android.socialpartner.model.transactions.transfers.dto.CreateP2PRequestDTO
import br.com.caldavex.android.socialpartner.util.SPDateTimeSerializer
import br.com.caldavex.android.socialpartner.webservices.SPAuthTypedJsonRequest
import br.com.caldavex.android.socialpartner.webservices.SPOTPTypedJsonRequest
import br.com.caldavex.android.socialpartner.webservices.WebServicesHelper
import br.com.caldavex.giba.Giba
import br.com.caldavex.giba.request.URLBuilder

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import com.google.gson.reflect.TypeToken

import org.joda.time.DateTime

class TransactionsServices {

    /**
     * Every call builds its URL from partnerRootUrl plus a string resource, then enqueues on the
     * shared Giba instance and returns at once. Results arrive only through the listeners.
     * MY_SOCKET_TIMEOUT_MS is read each time a request is built, so changing it affects later
     * createRequestPix and getOrdersRequest calls.
     */
    companion object {

        // CUSTOM TIMEOUT IN MILISSECONDS
        var MY_SOCKET_TIMEOUT_MS = 45000

        /**
         * Method used to obtain a P2PRequestDTO object with all the debtor and creditor data.
         * @param context a Context object
         * @param accountId the from account ID
         * @param requestId the ID of the request to be obtained
         * @param successListener a callback to be called when success on the request
         * @param errorListener a callback to be called when any error happens
         * @param tag the tag of the request
         */
        fun getRequestP2P(context: Context,
                          accountId: Long,
                          requestId: String,
                          successListener: Response.Listener<P2PRequestDTO>,
                          errorListener: Response.ErrorListener,
                          tag: Any) {
            // url
            val rootUrl = WebServicesHelper.partnerRootUrl(context)
            val apiUrl = context.getString(R.string.sp_transactions_p2p_request)
            // Path arguments are positional, so their order (accountId, then requestId) must match
            // the placeholders in the string resource.
            val urlBuilder = URLBuilder(rootUrl, apiUrl, arrayOf(accountId.toString(), requestId), null)
            val url = urlBuilder.format()

            // request
            val typedJsonRequest = SPAuthTypedJsonRequest(Request.Method.GET, url, null, P2PRequestDTO::class.java, successListener, errorListener, tag)
            // This registers SPDateTimeSerializer for Joda DateTime, so DateTime fields in the
            // body and in the parsed P2PRequestDTO go through that format.
            typedJsonRequest.setDateSerializer(SPDateTimeSerializer(), DateTime::class.java)
            // Serializer and retry policy are set before addRequest, since the queue may dispatch
            // the request as soon as it is added.
            Giba.getInstance().addRequest(typedJsonRequest)
        }

        //(criacao solicitacao)
        fun createRequestPix(context: Context,
                             accountId: Long,
                             addressingId: Long,
                             createP2PRequestDTO: CreateP2PRequestDTO,
                             successListener: Response.Listener<BalanceRequestDTO>,
                             errorListener: Response.ErrorListener,
                             tag: Any) {
            // url
            val rootUrl = WebServicesHelper.partnerRootUrl(context)
            val apiUrl = context.getString(R.string.sp_transactions_pix_request_create)
            val urlBuilder = URLBuilder(rootUrl, apiUrl, arrayOf(accountId.toString(), addressingId.toString()), null)
            val url = urlBuilder.format()

            // request
            val typedJsonRequest = SPAuthTypedJsonRequest(Request.Method.POST, url, createP2PRequestDTO, BalanceRequestDTO::class.java, successListener, errorListener, tag)
            typedJsonRequest.setDateSerializer(SPDateTimeSerializer(), DateTime::class.java)
            // No retries: after 45000 ms without a response the error listener is called, and
            // Volley does not send this creating POST a second time.
            typedJsonRequest.retryPolicy = DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
            Giba.getInstance().addRequest(typedJsonRequest)
        }

        /**
         * Method used to obtain a P2PRequestDTO object with all the debtor and creditor data.
         * @param context a Context object
         * @param accountId the from account ID
         * @param rawData the QR Content intended to be parsed
         * @param successListener a callback to be called when success on the request
         * @param errorListener a callback to be called when any error happens
         * @param tag the tag of the request
         */
        fun getRequestPIX(context: Context,
                          accountId: Long,
                          rawData: String,
                          successListener: Response.Listener<P2PRequestDTO>,
                          errorListener: Response.ErrorListener,
                          tag: Any) {
            // url
            val rootUrl = WebServicesHelper.partnerRootUrl(context)
            val apiUrl = context.getString(R.string.sp_transactions_pix_request)
            // rawData is passed as a URL argument after accountId and is also sent in the body
            // under "qrContent".
            val urlBuilder = URLBuilder(rootUrl, apiUrl, arrayOf(accountId.toString(), rawData), null)

            val properties = HashMap<String, String>().apply {
                put("qrContent", rawData)
            }

            val url = urlBuilder.format()

            // request
            val typedJsonRequest = SPAuthTypedJsonRequest(Request.Method.POST, url, properties, P2PRequestDTO::class.java, successListener, errorListener, tag)
            typedJsonRequest.setDateSerializer(SPDateTimeSerializer(), DateTime::class.java)
            Giba.getInstance().addRequest(typedJsonRequest)
        }

        /**
         * Method used to create the transfer P2B with all the provided data
         * @param context the Context object
         * @param accountId the from account ID
         * @param requestDTO the data for the transfer creation
         * @param password the 2FA Password
         * @param successListener the callback to be called on success
         * @param errorListener the callback to be called on error
         * @param tag the tag of the request
         */
        fun makeTransferP2B(context: Context,
                            accountId: Long,
                            requestDTO: P2BRequestDTO,
                            password: String,
                            successListener: Response.Listener<TransferReceiptDTO>,
                            errorListener: Response.ErrorListener,
                            tag: Any) {

            // url
            val rootUrl = WebServicesHelper.partnerRootUrl(context)
            val apiUrl = context.getString(R.string.sp_transactions_p2b_make_transfer)
            val urlBuilder = URLBuilder(rootUrl, apiUrl, arrayOf(accountId.toString()), null)
            val url = urlBuilder.format()

            // request
            val typedJsonRequest = SPOTPTypedJsonRequest(Request.Method.POST, url, requestDTO, password, TransferReceiptDTO::class.java, successListener, errorListener, tag)
            typedJsonRequest.setDateSerializer(SPDateTimeSerializer(), DateTime::class.java)
            Giba.getInstance().addRequest(typedJsonRequest)
        }

        /**
         * Batch transfer request
         * @param context the Context to be used for getting the URL
         * @param accountId the accountId for the account
         * @param requestDTO the data for the batch of transfers
         * @param password the 2FA Password
         * @param successListener the callback to be notified if success happens
         * @param errorListener the callback to be notified if response is error
         * @param tag the tag of the request
         */
        fun makeTransferP2B(context: Context,
                            accountId: Long,
                            requestDTO: TransferBatchRequest,
                            password: String,
                            successListener: Response.Listener<ArrayList<TransferReceiptDTO>>,
                            errorListener: Response.ErrorListener,
                            tag: Any) {
            // url
            val rootUrl = WebServicesHelper.partnerRootUrl(context)
            // This overload is picked when requestDTO is a TransferBatchRequest, and it answers
            // with one receipt per transfer instead of a single receipt.
            val apiUrl = context.getString(R.string.sp_transactions_transfer_batch)
            val urlBuilder = URLBuilder(rootUrl, apiUrl, arrayOf(accountId.toString()), null)

            // A TypeToken is needed because ArrayList<TransferReceiptDTO>::class.java would lose
            // the element type to erasure, and Gson would then fill the list with maps instead of
            // receipts.
            val type = object : TypeToken<ArrayList<TransferReceiptDTO>>() {}.type

            val url = urlBuilder.format()

            // request
            val typedJsonRequest = SPOTPTypedJsonRequest(Request.Method.POST, url, requestDTO, password, type, successListener, errorListener, tag)
            typedJsonRequest.setDateSerializer(SPDateTimeSerializer(), DateTime::class.java)
            Giba.getInstance().addRequest(typedJsonRequest)
        }

        /**
         * Order balance request P2PRequestDTO
         */
        fun getOrdersRequest(context: Context,
                             accountId: Long,
                             orderId: String,
                             balanceRequestId: String,
                             successListener: Response.Listener<P2PRequestDTO>,
                             errorListener: Response.ErrorListener,
                             tag: Any) {
            // url
            val rootUrl = WebServicesHelper.partnerRootUrl(context)
            val apiUrl = context.getString(R.string.sp_transactions_orders_request)
            // Arguments go in the order accountId, orderId, balanceRequestId, matching the
            // resource's placeholders.
            val urlBuilder = URLBuilder(rootUrl, apiUrl, arrayOf(accountId.toString(), orderId, balanceRequestId), null)
            val url = urlBuilder.format()
            // request
            val typedJsonRequest = SPAuthTypedJsonRequest(Request.Method.GET, url, null, P2PRequestDTO::class.java, successListener, errorListener, tag)
            typedJsonRequest.setDateSerializer(SPDateTimeSerializer(), DateTime::class.java)
            // Unlike createRequestPix, this GET keeps Volley's default retry count and backoff
            // multiplier, so a timed-out lookup may be sent again, with the timeout growing by the
            // multiplier on each attempt.
            val mDefaultRetryPolicy = DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
            typedJsonRequest.retryPolicy = mDefaultRetryPolicy
            Giba.getInstance().addRequest(typedJsonRequest)
        }

        fun getSimulateDiscount(context: Context,
                                requestDTO: DiscountIntentRequest,
                                successListener: Response.Listener<ArrayList<DiscountIntentResponse>>,
                                errorListener: Response.ErrorListener,
                                tag: Any){
            // url
            val rootUrl = WebServicesHelper.partnerRootUrl(context)
            val apiUrl = context.getString(R.string.sp_transactions_simulate_discount)
            // No path arguments are passed, so the URL does not depend on any account.
            val urlBuilder = URLBuilder(rootUrl, apiUrl, null, null)

            // The same erasure rule applies here: the element type has to reach Gson through a
            // Type, not through a Class.
            val type = object : TypeToken<ArrayList<DiscountIntentResponse>>() {}.type

            val url = urlBuilder.format()

            // request
            val typedJsonRequest = SPAuthTypedJsonRequest(Request.Method.POST, url, requestDTO, type, successListener, errorListener, tag)
            Giba.getInstance().addRequest(typedJsonRequest)
        }

        fun cancellDiscount(context: Context,
                            orderId: Long,
                            successListener: Response.Listener<CompanyOrderDTO>,
                            errorListener: Response.ErrorListener,
                            tag: Any){
            // url
            val rootUrl = WebServicesHelper.partnerRootUrl(context)
            val apiUrl = context.getString(R.string.sp_transaction_simulate_discount_cancel)
            // Only the order ID goes into the URL; the DELETE has no body, and the response is
            // parsed as the updated CompanyOrderDTO.
            val urlBuilder = URLBuilder(rootUrl, apiUrl, arrayOf(orderId.toString()), null)

            val url = urlBuilder.format()

            // request
            val typedJsonRequest = SPAuthTypedJsonRequest(Request.Method.DELETE, url, null, CompanyOrderDTO::class.java, successListener, errorListener, tag)
            typedJsonRequest.setDateSerializer(SPDateTimeSerializer(), DateTime::class.java)

            Giba.getInstance().addRequest(typedJsonRequest)
        }
    }
}
