/*
 * Builds and queues authenticated GET requests for an account's balance and for a wallet account
 * entry, both against the partner root URL. Each method puts together a URL from a path string
 * resource and an ordered params array, sets a retry policy and hands the request to the shared
 * Giba queue. Each returns at once, and results arrive later through the given listeners.
 */
package br.com.caldavex.android.socialpartner.webservices.account

import android.content.Context

import br.com.caldavex.android.socialpartner.R
import br.com.caldavex.android.socialpartner.model.account.dto.AccountBalanceDTO
import br.com.caldavex.android.socialpartner.model.transactions.payment.dto.P2PRequestDTO
import br.com.caldavex.android.socialpartner.util.SPDateTimeSerializer
import br.com.caldavex.android.socialpartner.webservices.SPAuthTypedJsonRequest
import br.com.caldavex.android.socialpartner.webservices.WebServicesHelper
import br.com.caldavex.android.socialpartner.webservices.auth.AuthServices
import br.com.caldavex.android.socialpartner.webservices.transactions.TransactionsServices
import br.com.caldavex.giba.Giba
import br.com.caldavex.giba.request.URLBuilder

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response

import org.joda.time.DateTime

class AccountServices {

    companion object {
        var MY_SOCKET_TIMEOUT_MS: Int = 45000

        /**
         * The single params entry, the account id as text, is passed to URLBuilder together with
         * the balance path resource. The response is decoded as AccountBalanceDTO.
         */
        fun getAccountBalance(context: Context, accountId: Long, successListener: Response.Listener<AccountBalanceDTO>, errorListener: Response.ErrorListener, tag: Any) {
            var rootUrl = WebServicesHelper.partnerRootUrl(context)
            var functionPath = context.getString(R.string.sp_accounts_balance)
            var params = arrayOf(accountId.toString())
            val builder = URLBuilder(rootUrl, functionPath, params, null)
            val url = builder.format()

            val request = SPAuthTypedJsonRequest(Request.Method.GET, url, null, AccountBalanceDTO::class.java, successListener, errorListener, tag)

            // The timeout is read from AuthServices, so changing AuthServices.MY_SOCKET_TIMEOUT_MS
            // changes this call too. With Volley's DefaultRetryPolicy, 1 retry and multiplier 1F
            // give 45000 ms for the first try and 45000 + 45000 × 1 = 90000 ms for the single
            // retry.
            request.retryPolicy = DefaultRetryPolicy(AuthServices.MY_SOCKET_TIMEOUT_MS, 1, 1F)
            Giba.getInstance().addRequest(request)
        }

        fun getWalletAccount(context: Context, accountId: Long, requestId: String, successListener: Response.Listener<P2PRequestDTO>, errorListener: Response.ErrorListener, tag: Any) {
            var rootUrl = WebServicesHelper.partnerRootUrl(context)
            var functionPath = context.getString(R.string.sp_wallet_account)
            // The order is significant: accountId comes first and requestId second, and URLBuilder
            // receives them in that order.
            var params = arrayOf(accountId.toString(), requestId)
            val builder = URLBuilder(rootUrl, functionPath, params, null)
            val url = builder.format()

            val request = SPAuthTypedJsonRequest(Request.Method.GET, url, null, P2PRequestDTO::class.java, successListener, errorListener, tag)
            // The serializer is registered for Joda DateTime before the request is queued, so it
            // applies when the P2PRequestDTO response is decoded.
            request.setDateSerializer(SPDateTimeSerializer(), DateTime::class.java)

            // The timeout here comes from TransactionsServices, not from this class or
            // AuthServices.
            request.retryPolicy = DefaultRetryPolicy(TransactionsServices.MY_SOCKET_TIMEOUT_MS, 1, 1F)
            Giba.getInstance().addRequest(request)
        }
    }
}
