package br.com.caldavex.android.socialpartner.transactions.payment

import android.content.Context

import br.com.caldavex.android.socialpartner.model.transactions.payment.dto.P2PRequestDTO
import br.com.caldavex.android.socialpartner.util.AsyncIntent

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
     * currency check, same wallet lookup, same payment screen.
     */
    override fun onResponse(dto: P2PRequestDTO) {
        P2PAsyncResponseListener(dto.balanceRequest?.id.toString(), showReceipt, context, accountId, listener, tag)
            .onResponse(dto)
    }
}
