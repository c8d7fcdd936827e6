/*
 * Volley success callback for the discount simulation request. It hands the response list to the
 * fragment, and it keeps the request without ever reading it.
 */
package br.com.caldavex.android.socialpartner.transactions.payment

import br.com.caldavex.android.socialpartner.model.transactions.orders.discount.dto.DiscountIntentRequest
import br.com.caldavex.android.socialpartner.model.transactions.orders.discount.dto.DiscountIntentResponse

import com.android.volley.Response

class DiscountSuccessListener(
    private val requestDTO: DiscountIntentRequest,
    private val fragment: QrCodePaymentFragment
) : Response.Listener<ArrayList<DiscountIntentResponse>> {

    /**
     * The list is forwarded unchanged to the fragment's handler.
     */
    override fun onResponse(allDiscountsResponse: ArrayList<DiscountIntentResponse>)
    {
        fragment.handleSimulateDiscountSuccess(allDiscountsResponse)
    }

}
