/*
 * Builds GET requests that fetch a company's data as a raw JSONObject and hands them to the shared
 * Giba queue. Each method turns its arguments into a URL with URLBuilder and wraps it in a typed
 * JSON request with a Joda DateTime serializer attached. It then enqueues the request through
 * Giba.getInstance(). Nothing is returned: the result reaches the caller only through the supplied
 * success or error listener, and the tag travels with the request. The two methods differ in base
 * URL, in how the company id is passed and in whether authentication is used.
 */
package br.com.caldavex.android.socialdelivery.webservice

import android.content.Context

import br.com.caldavex.android.socialdelivery.R
import br.com.caldavex.android.socialpartner.auth.SPAccountAuthenticator
import br.com.caldavex.android.socialpartner.util.SPDateTimeSerializer
import br.com.caldavex.android.socialpartner.webservices.SPAuthTypedJsonRequest
import br.com.caldavex.android.socialpartner.webservices.SPTypedJsonRequest
import br.com.caldavex.android.socialpartner.webservices.WebServicesHelper
import br.com.caldavex.giba.Giba
import br.com.caldavex.giba.request.URLBuilder

import com.android.volley.Request
import com.android.volley.Response

import org.joda.time.DateTime
import org.json.JSONObject

class MenuServices {

    companion object {

        /**
         * Uses a fixed base URL instead of WebServicesHelper.partnerRootUrl and sends companyId as
         * a named query parameter. It always builds the unauthenticated request type. Map values
         * are arrays, so one key could carry several values; here "companyId" carries exactly one.
         */
        fun getCompanyMenu2(context: Context, companyId: Long, successListener : Response.Listener<JSONObject> , errorListener : Response.ErrorListener, tag : Any) {

            val baseUrl = "https://sandbox-market.example"
            val pathUrl = context.getString(R.string.sd_service_company_menu)

            val paramsMap = HashMap<String, Array<String>>()
            paramsMap.put("companyId", arrayOf(companyId.toString()))

            val urlBuilder = URLBuilder(baseUrl, pathUrl, null, paramsMap)

           val request = SPTypedJsonRequest<JSONObject>(Request.Method.GET,
                   urlBuilder.format(),
                   null,
                   JSONObject::class.java,
                   successListener,
                   errorListener,
                    tag)
            request.setDateSerializer(SPDateTimeSerializer(), DateTime::class.java)

            Giba.getInstance().addRequest(request)
        }

        fun getCompanyMenu(context: Context, companyId: Long, successListener : Response.Listener<JSONObject> , errorListener : Response.ErrorListener, tag : Any) {

            val baseUrl = WebServicesHelper.partnerRootUrl(context)

            // Positional arguments for URLBuilder in this order: the company id first, then the
            // fixed "SOCIAL_MARKET" value. Swapping them changes the built URL.
            val params : Array<String> = arrayOf(
                    companyId.toString(),
                    "SOCIAL_MARKET"
            )
            val pathUrl = context.getString(R.string.sd_service_company_parameters)

            val urlBuilder = URLBuilder(baseUrl, pathUrl, params, null)

            // The request type is chosen at call time. When SPAccountAuthenticator reports the SDK
            // initialized, the authenticated request is built; otherwise a plain request with
            // identical arguments is built. A call made before initialization therefore still goes
            // out, just without authentication.
            val request = if(SPAccountAuthenticator.isSDKInitialized(context)) {
                SPAuthTypedJsonRequest<JSONObject>(
                        Request.Method.GET,
                        urlBuilder.format(),
                        null,
                        JSONObject::class.java,
                        successListener,
                        errorListener,
                        tag
                )
            }
            else {
                SPTypedJsonRequest<JSONObject>(
                        Request.Method.GET,
                        urlBuilder.format(),
                        null,
                        JSONObject::class.java,
                        successListener,
                        errorListener,
                        tag
                )
            }

            request.setDateSerializer(SPDateTimeSerializer(), DateTime::class.java)
            Giba.getInstance().addRequest(request)
        }

    }

}
