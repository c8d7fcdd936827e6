/*
 * Sends the card endpoints' HTTP calls through Volley. Each public method builds a URL from the
 * partner root URL, a string-resource path and optional path arguments. It wraps that URL in an
 * SPAuthTypedJsonRequest with the expected response type, applies a retry policy built from
 * MY_SOCKET_TIMEOUT_MS, and enqueues the request on Giba's shared instance. The methods return at
 * once, and results reach the caller only through the success and error listeners, with the tag
 * passed along on the request. The only shared state is the mutable timeout, which is read
 * whenever a request is built.
 */
package br.com.caldavex.android.socialpartner.webservices.card

import android.content.Context

import br.com.caldavex.android.socialpartner.R
import br.com.caldavex.android.socialpartner.model.account.dto.AccountCreationRequest
import br.com.caldavex.android.socialpartner.model.account.dto.AccountDTO
import br.com.caldavex.android.socialpartner.model.account.dto.AccountUpdateRequest
import br.com.caldavex.android.socialpartner.model.account.dto.AccountUpdateResponse
import br.com.caldavex.android.socialpartner.model.card.dto.CardWithReferenceDTO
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

class CardServices {

    companion object {

        /**
         * Mutable and read each time a request is built, so changing it affects only requests
         * created afterwards.
         */
        var MY_SOCKET_TIMEOUT_MS = 45000

        fun getCards(context: Context, successListener: Response.Listener<ArrayList<CardWithReferenceDTO>>,
                     errorListener: Response.ErrorListener, tag: Any){

            val urlBuilder = URLBuilder(WebServicesHelper.partnerRootUrl(context), context.getString(R.string.sp_cards), null, null)

            // An anonymous TypeToken subclass keeps the element type that ArrayList::class.java
            // would lose to erasure, so Gson can build CardWithReferenceDTO items.
            val typeToken = object : TypeToken<ArrayList<CardWithReferenceDTO>>(){}
            val type = typeToken.type

            val request = SPAuthTypedJsonRequest<ArrayList<CardWithReferenceDTO>>(Request.Method.GET, urlBuilder.format(), null, type,
                    successListener, errorListener, tag)
            // Registers SPDateTimeSerializer for any Joda DateTime values in the parsed response.
            request.setDateSerializer(SPDateTimeSerializer(), org.joda.time.DateTime::class.java)
            // Allows one retry with a backoff multiplier of 1. Volley's DefaultRetryPolicy grows
            // the timeout by itself times the multiplier, so the first attempt waits 45000 ms and
            // the retry waits 90000 ms.
            request.retryPolicy = DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, 1f)

            Giba.getInstance().addRequest(request)
        }

        fun addCard(context: Context, accountCreationRequest: AccountCreationRequest,
                    successListener: Response.Listener<AccountDTO>,
                    errorListener: Response.ErrorListener, tag: Any){

            val urlBuilder = URLBuilder(WebServicesHelper.partnerRootUrl(context), context.getString(R.string.sp_cards_add), null, null)

            // The creation request is sent as the POST body, and unlike getCards no DateTime
            // serializer is registered here.
            val request = SPAuthTypedJsonRequest(Request.Method.POST, urlBuilder.format(), accountCreationRequest, AccountDTO::class.java,
                    successListener, errorListener, tag)
            request.retryPolicy = DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, 1f)
            Giba.getInstance().addRequest(request)
        }

        fun updateCardPci(context: Context, accountCreationRequest: AccountUpdateRequest,
                          accountId:String?, successListener: Response.Listener<List<AccountUpdateResponse>>,
                          errorListener: Response.ErrorListener, tag: Any){

            val urlBuilder = URLBuilder(WebServicesHelper.partnerRootUrl(context), context.getString(R.string.sp_cards_update), arrayOf(accountId), null)

            // The token names ArrayList while the request is typed as List, and the parsed
            // ArrayList satisfies List.
            val typeToken = object : TypeToken<ArrayList<AccountUpdateResponse>>(){}
            val type = typeToken.type

            val request = SPAuthTypedJsonRequest<List<AccountUpdateResponse>>(Request.Method.PUT, urlBuilder.format(), accountCreationRequest, type,
                    successListener, errorListener, tag)
            request.setDateSerializer(SPDateTimeSerializer(), DateTime::class.java)
            request.retryPolicy = DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, 1f)
            Giba.getInstance().addRequest(request)
        }

        fun removeCard(context: Context, accountId: Long, successListener: Response.Listener<Any>,
                       errorListener: Response.ErrorListener, tag: Any){

            // The numeric id is converted to text to fill the path argument.
            val urlBuilder = URLBuilder(WebServicesHelper.partnerRootUrl(context),
                    context.getString(R.string.sp_cards_remove), arrayOf(accountId.toString()), null)

            // The response body is parsed as Any, so the listener receives an untyped value.
            val request = SPAuthTypedJsonRequest(Request.Method.DELETE, urlBuilder.format(), null, Any::class.java,
                    successListener, errorListener, tag)
            request.retryPolicy = DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, 1f)
            Giba.getInstance().addRequest(request)
        }

        fun getPageForCard(context: Context, rgbColor: String,
                           successListener: Response.Listener<String>, errorListener: Response.ErrorListener, tag: Any){

            val urlBuilder = URLBuilder(WebServicesHelper.partnerRootUrl(context),
                    context.getString(R.string.sp_cards_request_form_pci), arrayOf(rgbColor), null)

            // The response is typed as String, and the colour value is placed as a path argument.
            val request = SPAuthTypedJsonRequest(Request.Method.GET, urlBuilder.format(), null, String::class.java,
                    successListener, errorListener, tag)
            request.retryPolicy = DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, 1f)
            Giba.getInstance().addRequest(request)
        }
    }
}
