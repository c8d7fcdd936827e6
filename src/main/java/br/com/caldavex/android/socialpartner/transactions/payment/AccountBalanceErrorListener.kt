/*
 * Volley error callback for the account-balance request: it ignores the error details and lets the
 * fragment handle the failure, passing the activity along.
 */
package br.com.caldavex.android.socialpartner.transactions.payment

import com.android.volley.Response
import com.android.volley.VolleyError

internal class AccountBalanceErrorListener(
    val activity: QrCodePaymentActivity,
    val fragment: QrCodePaymentFragment
) : Response.ErrorListener {

    override fun onErrorResponse(volleyError: VolleyError?) {
        fragment.handleAccountBalanceError(activity)
    }

}
