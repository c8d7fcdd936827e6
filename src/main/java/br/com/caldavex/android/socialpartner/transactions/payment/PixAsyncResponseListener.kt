package br.com.caldavex.android.socialpartner.transactions.payment

import android.content.Context

import br.com.caldavex.android.socialpartner.R
import br.com.caldavex.android.socialpartner.model.transactions.payment.dto.P2PRequestDTO
import br.com.caldavex.android.socialpartner.util.AsyncIntent
import br.com.caldavex.android.socialpartner.webservices.WebServicesHelper

import com.android.volley.Response

/** [Response.Listener] para o processamento do buscar ordem de pagamento PIX.
 */

internal class PixAsyncResponseListener(
    private val showReceipt: Boolean,
    private val context: Context,
    private val accountId: Long,
    private val listener: AsyncIntent,
    private val tag: Any
) : Response.Listener<P2PRequestDTO> {
    /**
     * The PIX code resolves to a balance request, which is then paid as a P2P request: same
     * currency check, same wallet lookup, same payment screen. That screen pays companies only: a
     * charge of a person is refused like an unknown code.
     */
    override fun onResponse(dto: P2PRequestDTO) {
        if (dto.targetCompanyProfile == null) return listener.onError(WebServicesHelper.createErrorDialog(context, context.getString(R.string.sp_payment_qrcode_error)))
        P2PAsyncResponseListener(dto.balanceRequest?.id.toString(), showReceipt, context, accountId, listener, tag)
            .onResponse(dto)
    }
}
