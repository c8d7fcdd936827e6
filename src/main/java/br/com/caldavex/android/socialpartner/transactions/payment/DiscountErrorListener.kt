/*
 * Volley error callback for the discount simulation request. Neither the error nor the stored
 * request is read, so every failure goes to the same fragment handler.
 */
package br.com.caldavex.android.socialpartner.transactions.payment

import br.com.caldavex.android.socialpartner.model.transactions.orders.discount.dto.DiscountIntentRequest

import com.android.volley.Response
import com.android.volley.VolleyError

class DiscountErrorListener(
    private val requestDTO: DiscountIntentRequest,
    private val fragment: QrCodePaymentFragment
) : Response.ErrorListener {

    override fun onErrorResponse(volleyError: VolleyError?) {
        fragment.handleSimulateDiscountError()
    }

}
