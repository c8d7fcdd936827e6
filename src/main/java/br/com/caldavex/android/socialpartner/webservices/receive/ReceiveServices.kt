/*
 * Builds the URL of a deposit's QR code image. It reads the main account id from
 * SPAccountAuthenticator and passes it, together with the balance request id, to URLBuilder. It
 * only returns a string and sends no request.
 */
package br.com.caldavex.android.socialpartner.webservices.receive

import android.content.Context
import br.com.caldavex.android.socialpartner.R
import br.com.caldavex.android.socialpartner.auth.SPAccountAuthenticator
import br.com.caldavex.android.socialpartner.webservices.WebServicesHelper
import br.com.caldavex.giba.request.URLBuilder

/*
 * Receive services URLs
 */
class ReceiveServices {
    /**
     * The arguments go in a fixed order: the main account id first, then balanceRequestId, both as
     * decimal strings. The path resource must expect them in that order.
     */
    companion object {

        /**
         * Get URL for getting QR Code image of deposit
         */
        fun getUrlQRCodeImage(context: Context, balanceRequestId: Long): String {
            // Get socialAccountId
            val socialAccountId = SPAccountAuthenticator.getMainAccountId(context)

            // Return URL
            return URLBuilder(
                WebServicesHelper.partnerRootUrl(context),
                context.getString(R.string.sp_transactions_pix_request_receive_qrcode),
                arrayOf(socialAccountId.toString(), balanceRequestId.toString()),
                null
            ).format()
        }
    }
}
