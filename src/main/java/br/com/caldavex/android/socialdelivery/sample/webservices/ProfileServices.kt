/*
 * Creates a partner account by sending the user profile as the body of a POST request and handing
 * the request to the Giba queue. The reply is parsed into an AuthResponseDTO and delivered to
 * successListener, and failures go to errorListener. The URL is the partner root URL followed by
 * the sp_account_create string resource. DateTime fields are (de)serialized with
 * SPDateTimeSerializer, and each attempt gets a 45-second timeout.
 */
package br.com.caldavex.android.socialdelivery.sample.webservices

import android.content.Context
import br.com.caldavex.android.socialdelivery.sample.R
import br.com.caldavex.android.socialdelivery.sample.model.UserProfileDTO
import br.com.caldavex.android.socialpartner.util.SPDateTimeSerializer
import br.com.caldavex.android.socialpartner.webservices.SPTypedJsonRequest
import br.com.caldavex.android.socialpartner.webservices.WebServicesHelper
import br.com.caldavex.giba.Giba
import br.com.caldavex.giba.request.URLBuilder
import br.com.caldavex.giba.request.auth.dto.AuthResponseDTO
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import org.joda.time.DateTime

class ProfileServices {

    companion object {
        /**
         * This is a mutable companion value, so changing it affects every later createProfile
         * call; 45000 ms is 45 seconds.
         */
        var MY_SOCKET_TIMEOUT_MS = 45000
        fun createProfile(context: Context, profile: UserProfileDTO, successListener : Response.Listener<AuthResponseDTO>, errorListener: Response.ErrorListener, tag: Any) {
            val root = WebServicesHelper.partnerRootUrl(context)
            val endpoint = context.getString(R.string.sp_account_create)
            val urlString = URLBuilder(root, endpoint, null, null)

            val jsonRequest = SPTypedJsonRequest(Request.Method.POST, urlString.format(), profile, AuthResponseDTO::class.java, successListener, errorListener, tag)
            jsonRequest.setDateSerializer(SPDateTimeSerializer(), DateTime::class.java)
            // Volley applies this timeout to each attempt, with its default retry count and
            // backoff multiplier.
            jsonRequest.retryPolicy = DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            )
            Giba.getInstance().addRequest(jsonRequest)
        }
    }
}
