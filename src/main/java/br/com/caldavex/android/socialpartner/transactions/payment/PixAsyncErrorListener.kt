/*
 * Forwards a failed PIX payment order fetch to the AsyncIntent: the dialog that
 * WebServicesHelper.createVolleyErrorDialog makes from the context and the VolleyError is passed
 * to listener.onError.
 */
package br.com.caldavex.android.socialpartner.transactions.payment

import android.content.Context

import br.com.caldavex.android.socialpartner.util.AsyncIntent
import br.com.caldavex.android.socialpartner.webservices.WebServicesHelper

import com.android.volley.Response
import com.android.volley.VolleyError

/** [Response.ErrorListener] para o processamento do buscar ordem de pagamento PIX.
 */

internal class PixAsyncErrorListener(
        private val listener: AsyncIntent,
        private val context: Context
) : Response.ErrorListener {
    override fun onErrorResponse(e: VolleyError) {
        listener.onError(WebServicesHelper.createVolleyErrorDialog(context, e))
    }
}
