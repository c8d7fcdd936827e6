/*
 * Sends payment and discount calls for an order through the shared Giba queue, each as an
 * authenticated JSON request against the partner root URL. The methods request a balance for an
 * order, simulate discounts, make a P2B transfer and cancel a discount. Each builds the URL with
 * URLBuilder, picks the response type and enqueues the request. Results reach the caller only
 * through the success or error listener. A mutable timeout in the companion is read each time a
 * discount simulation is built.
 */
package br.com.caldavex.android.socialdelivery.webservice

import android.content.Context

import br.com.caldavex.android.socialdelivery.R
import br.com.caldavex.android.socialdelivery.model.dto.ThirdPartyOrderDTO
import br.com.caldavex.android.socialpartner.model.transactions.orders.discount.dto.DiscountIntentRequest
import br.com.caldavex.android.socialpartner.model.transactions.orders.discount.dto.DiscountIntentResponse
import br.com.caldavex.android.socialpartner.model.transactions.payment.dto.BalanceRequestDTO
import br.com.caldavex.android.socialpartner.model.transactions.payment.dto.P2BRequestDTO
import br.com.caldavex.android.socialpartner.model.transactions.payment.dto.TransferReceiptDTO
import br.com.caldavex.android.socialpartner.util.SPDateTimeSerializer
import br.com.caldavex.android.socialpartner.webservices.SPAuthTypedJsonRequest
import br.com.caldavex.android.socialpartner.webservices.WebServicesHelper
import br.com.caldavex.giba.Giba
import br.com.caldavex.giba.request.URLBuilder

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import com.google.gson.reflect.TypeToken

import org.joda.time.DateTime
import org.json.JSONObject

class TransactionsServices {

    companion object {
        /**
         * The timeout in milliseconds (20000 is 20 seconds) used for discount simulation. It is
         * mutable and shared, so a change applies to every simulation request built afterwards,
         * not to ones already queued.
         */
        var MY_SOCKET_TIMEOUT_MS = 20000

        fun getOrderBalanceRequest(context: Context, accountId: Long, orderId: Long, successListener : Response.Listener<BalanceRequestDTO>, errorListener: Response.ErrorListener, tag: Any) {
            val baseUrl = WebServicesHelper.partnerRootUrl(context)
            val pathUrl = context.getString(R.string.sd_service_p2p_order_request)

            // The account id is the only positional path value; the order id travels in the body
            // instead.
            val urlBuilder = URLBuilder(baseUrl, pathUrl, arrayOf(accountId.toString()), null)

            // The map becomes a one-key JSON body. The id is converted to a string first, so order
            // 42 is sent as {"orderId":"42"} rather than as a number.
            val paramsMap = LinkedHashMap<String, String>()
            paramsMap.put("orderId", orderId.toString())

            val request = SPAuthTypedJsonRequest<BalanceRequestDTO>(
                Request.Method.POST,
                urlBuilder.format(),
                JSONObject(paramsMap.toMap()),
                BalanceRequestDTO::class.java,
                successListener,
                errorListener,
                tag
            )

            request.setDateSerializer(SPDateTimeSerializer(), DateTime::class.java)
            Giba.getInstance().addRequest(request)
        }

        fun getSimulateDiscount(context: Context, requestDTO: DiscountIntentRequest, successListener : Response.Listener<ArrayList<DiscountIntentResponse>>, errorListener: Response.ErrorListener, tag: Any) {
            val baseUrl = WebServicesHelper.partnerRootUrl(context)
            val pathUrl = context.getString(R.string.sp_transactions_simulate_discount)

            val urlBuilder = URLBuilder(baseUrl, pathUrl, null, null)

            // A TypeToken is needed because ArrayList<DiscountIntentResponse>::class would lose
            // the element type. Gson would then not know to build DiscountIntentResponse items.
            val type = object : TypeToken<ArrayList<DiscountIntentResponse>>() { }.type

            // The requestDTO object itself is the POST body, and the response is a list of
            // discount options rather than a single object.
            val request = SPAuthTypedJsonRequest<ArrayList<DiscountIntentResponse>>(
                    Request.Method.POST,
                    urlBuilder.format(),
                    requestDTO,
                    type,
                    successListener,
                    errorListener,
                    tag
            )
            // timeout raised above Volley's default, configurable through MY_SOCKET_TIMEOUT_MS
            request.retryPolicy =  DefaultRetryPolicy(
                    MY_SOCKET_TIMEOUT_MS,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)


            Giba.getInstance().addRequest(request)
        }

        fun makeTransferP2B(context: Context, accountId: Long, requestDTO : P2BRequestDTO, successListener : Response.Listener<TransferReceiptDTO>, errorListener: Response.ErrorListener, tag: Any) {
            val baseUrl = WebServicesHelper.partnerRootUrl(context)
            val pathUrl = context.getString(R.string.sp_transactions_p2b_make_transfer)

            // The account id fills the path, while the transfer details travel in the requestDTO
            // body. A successful response is parsed into a TransferReceiptDTO.
            val urlBuilder = URLBuilder(baseUrl, pathUrl, arrayOf(accountId.toString()), null)

            val request = SPAuthTypedJsonRequest<TransferReceiptDTO>(
                    Request.Method.POST,
                    urlBuilder.format(),
                    requestDTO,
                    TransferReceiptDTO::class.java,
                    successListener,
                    errorListener,
                    tag
            )

            request.setDateSerializer(SPDateTimeSerializer(), DateTime::class.java)
            Giba.getInstance().addRequest(request)

        }

        fun cancellDiscount(context: Context, orderId: Long,  successListener : Response.Listener<ThirdPartyOrderDTO>, errorListener: Response.ErrorListener, tag: Any) {
            val baseUrl = WebServicesHelper.partnerRootUrl(context)
            val pathUrl = context.getString(R.string.sp_transaction_simulate_discount_cancel)

            // The order id fills the path. The DELETE carries no body, and the response is read
            // back as the order in ThirdPartyOrderDTO form.
            val urlBuilder = URLBuilder(baseUrl, pathUrl, arrayOf(orderId.toString()), null)

            val request = SPAuthTypedJsonRequest<ThirdPartyOrderDTO>(
                    Request.Method.DELETE,
                    urlBuilder.format(),
                    null,
                    ThirdPartyOrderDTO::class.java,
                    successListener,
                    errorListener,
                    tag
            )

            request.setDateSerializer(SPDateTimeSerializer(), DateTime::class.java)
            Giba.getInstance().addRequest(request)
        }

    }

}
