/*
 * Posts an EmailDTO as a JSON body to the help path through an SPAuthTypedJsonRequest queued on
 * Giba. The URL has neither path nor query params, so it depends only on the root URL and the
 * sd_service_help resource.
 */
package br.com.caldavex.android.socialdelivery.webservice

import android.content.Context

import br.com.caldavex.android.socialdelivery.R
import br.com.caldavex.android.socialdelivery.model.dto.EmailDTO
import br.com.caldavex.android.socialpartner.webservices.SPAuthTypedJsonRequest
import br.com.caldavex.android.socialpartner.webservices.WebServicesHelper
import br.com.caldavex.giba.Giba
import br.com.caldavex.giba.request.URLBuilder

import com.android.volley.Request
import com.android.volley.Response

class HelpServices {

    companion object {
        fun sendEmail(context : Context, emailDTO: EmailDTO, listener: Response.Listener<Any>, errorListener: Response.ErrorListener, tag: Any) {
            val rootUrl = WebServicesHelper.partnerRootUrl(context)
            val urlPath = context.getString(R.string.sd_service_help)

            val url = URLBuilder(rootUrl, urlPath, null, null).format()

            // Any::class.java as the response type sets no expected shape for the reply, and the
            // listener is typed Any to match.
            val request = SPAuthTypedJsonRequest(Request.Method.POST, url, emailDTO, Any::class.java, listener, errorListener, tag)
            Giba.getInstance().addRequest(request)
        }
    }
}
