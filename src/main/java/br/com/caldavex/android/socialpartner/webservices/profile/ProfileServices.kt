/*
 * Sends the profile web-service calls through the Giba request manager: fetching the profile,
 * updating it and creating an account. Each method runs the same steps in order. It builds the URL
 * from the partner root and a path resource, wraps it in a typed JSON request and registers
 * SPDateTimeSerializer for DateTime. It then sets the retry policy and finally adds the request.
 * The serializer and retry policy are set before addRequest, because that call hands the request
 * off. Results reach the caller only through the success and error listeners it passes in, and the
 * tag goes into the request with them.
 */
package br.com.caldavex.android.socialpartner.webservices.profile

import android.content.Context
import br.com.caldavex.android.socialpartner.R
import br.com.caldavex.android.socialpartner.model.profile.dto.UserProfileDTO
import br.com.caldavex.android.socialpartner.model.profile.dto.UserProfileUpdateDTO
import br.com.caldavex.android.socialpartner.util.SPDateTimeSerializer
import br.com.caldavex.android.socialpartner.webservices.SPAuthTypedJsonRequest
import br.com.caldavex.android.socialpartner.webservices.SPTypedJsonRequest
import br.com.caldavex.android.socialpartner.webservices.WebServicesHelper
import br.com.caldavex.giba.Giba
import br.com.caldavex.giba.request.URLBuilder
import br.com.caldavex.giba.request.auth.dto.AuthResponseDTO
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import org.joda.time.DateTime

/*
 * Profile services URLs
 */
class ProfileServices {

    /**
     * MY_SOCKET_TIMEOUT_MS is a mutable value shared by all three methods. It is read each time a
     * request is built, so a change only affects requests created after it. Volley's
     * DefaultRetryPolicy here allows one retry with a backoff multiplier of 1f. The first attempt
     * times out at 45000 ms and the retry at 45000 + 45000 × 1 = 90000 ms. getProfile and
     * updateProfile share the profile path: one is a GET with no body, the other a POST with the
     * update DTO, and both expect a UserProfileDTO. createProfile uses SPTypedJsonRequest on the
     * account-create path and expects an AuthResponseDTO.
     */
    companion object {

        /** Current timeout */
        var MY_SOCKET_TIMEOUT_MS = 45 * 1000 // 45 seconds

        /**
         * Get profile
         */
        fun getProfile(context: Context,
                    successListener: Response.Listener<UserProfileDTO>,
                    errorListener: Response.ErrorListener, tag: Any) {

            // Get URL
            val url = URLBuilder(
                WebServicesHelper.partnerRootUrl(context),
                context.getString(R.string.sp_profile),
                null,
                null
            ).format()

            // Create request
            val request = SPAuthTypedJsonRequest(
                Request.Method.GET, url, null,
                UserProfileDTO::class.java, successListener, errorListener, tag)

            // Add serializer
            request.setDateSerializer(SPDateTimeSerializer(), DateTime::class.java)

            // Set timeout and retry count
            request.retryPolicy = DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, 1f)

            // Execute
            Giba.getInstance().addRequest(request)
        }

        /**
         * Update profile
         */
        fun updateProfile(context: Context, profile: UserProfileUpdateDTO,
                    successListener: Response.Listener<UserProfileDTO>,
                    errorListener: Response.ErrorListener,
                    tag: Any) {

            // Get URL
            val url = URLBuilder(
                WebServicesHelper.partnerRootUrl(context),
                context.getString(R.string.sp_profile),
                null,
                null
            ).format()

            // Create request
            val request = SPAuthTypedJsonRequest(
                Request.Method.POST, url, profile,
                UserProfileDTO::class.java, successListener, errorListener, tag)

            // Add serializer
            request.setDateSerializer(SPDateTimeSerializer(), DateTime::class.java)

            // Set timeout and retry count
            request.retryPolicy = DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, 1f)

            // Add request to manager
            Giba.getInstance().addRequest(request)
        }

        /**
         * Create profile
         */
        fun createProfile(context: Context, profile: UserProfileDTO,
                         successListener: Response.Listener<AuthResponseDTO>,
                         errorListener: Response.ErrorListener,
                         tag: Any) {

            // Get URL
            val url = URLBuilder(
                WebServicesHelper.partnerRootUrl(context),
                context.getString(R.string.sp_account_create),
                null,
                null
            ).format()

            // Create request
            val request = SPTypedJsonRequest(
                Request.Method.POST, url, profile,
                AuthResponseDTO::class.java, successListener, errorListener, tag)

            // Add serializer
            request.setDateSerializer(SPDateTimeSerializer(), DateTime::class.java)

            // Set timeout and retry count
            request.retryPolicy = DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, 1f)

            // Add request to manager
            Giba.getInstance().addRequest(request)
        }

    }
}
