package br.com.caldavex.android.socialpartner.transactions.payment

import br.com.caldavex.android.socialpartner.model.transactions.payment.dto.P2PRequestDTO

import com.android.volley.Response

/** [Response.Listener] para o processamento do buscar ordem de pagamento PIX.
 */

internal object PixAsyncResponseListener : Response.Listener<P2PRequestDTO> {
    /**
     * A successful response is ignored. As an object, one stateless instance is shared by every
     * request.
     */
    override fun onResponse(dto: P2PRequestDTO) {
        // Nenhuma ação na resposta.
    }
}
