/*
 * Builds, without sending any request, the URL of a bank's thumbnail image from the partner root
 * URL and the banks resource path.
 */
package br.com.caldavex.android.socialpartner.webservices.bank

import android.content.Context

import br.com.caldavex.android.socialpartner.R
import br.com.caldavex.android.socialpartner.webservices.WebServicesHelper
import br.com.caldavex.giba.request.URLBuilder

class BankImageServices {

    companion object {

        fun getBankThumb(context: Context, bankCode: String): String {
            // The bank code fills the single path argument, and no query parameters are added.
            return URLBuilder(WebServicesHelper.partnerRootUrl(context), context.getString(R.string.sp_accounts_finances_banks),
                    arrayOf(bankCode), null).format()
        }
    }
}
