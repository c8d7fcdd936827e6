/*
 * Queues company-lookup and legal-document requests on the shared Giba instance and reports
 * results only through the passed listeners. The two company calls use SPTypedJsonRequest, while
 * the legal-documents call uses SPAuthTypedJsonRequest. Only getCompanyById registers
 * SPDateTimeSerializer for DateTime fields, and no state is shared between calls.
 */
package br.com.caldavex.android.socialdelivery.webservice

import android.content.Context

import br.com.caldavex.android.socialdelivery.R
import br.com.caldavex.android.socialdelivery.model.dto.LocationDTO
import br.com.caldavex.android.socialpartner.util.SPDateTimeSerializer
import br.com.caldavex.android.socialpartner.webservices.SPAuthTypedJsonRequest
import br.com.caldavex.android.socialpartner.webservices.SPTypedJsonRequest
import br.com.caldavex.android.socialpartner.webservices.WebServicesHelper
import br.com.caldavex.giba.Giba
import br.com.caldavex.giba.request.URLBuilder

import com.android.volley.Request
import com.android.volley.Response
import com.google.gson.reflect.TypeToken

import org.joda.time.DateTime

/**
 * API for Authentication Services
 */
class AuthServices {
    companion object {
        /**
         * The location is read only for its longitude and latitude, which become query params next
         * to a client id taken from the sp_partner_id string resource. The body object itself is
         * not sent, since the request body is null.
         */
        fun companiesDistance(context: Context, body: LocationDTO, listener: Response.Listener<List<LocationDTO>>, errorListener: Response.ErrorListener, tag: Any) {
            val rootUrl = WebServicesHelper.partnerRootUrl(context)
            val urlPath = context.getString(R.string.sd_service_companie_distances)
            val queryParams = HashMap<String, Array<String>>()

            queryParams.put("clientId", arrayOf(context.getString(R.string.sp_partner_id).toString()))
            queryParams.put("longitude", arrayOf(body.longitude.toString()))
            queryParams.put("latitude", arrayOf(body.latitude.toString()))
            val builder = URLBuilder(rootUrl, urlPath, null, queryParams)
            // The TypeToken subclass keeps the generic List<LocationDTO> type past erasure, so the
            // request receives the element type and not just List.
            val type = object : TypeToken<List<LocationDTO>>() {
            }.getType()
            val url = builder.format()
            val request = SPTypedJsonRequest(Request.Method.GET, url, null, type, listener, errorListener, tag)
            Giba.getInstance().addRequest(request)
        }

        fun getCompanyById(context: Context, companyId: Long, listener: Response.Listener<LocationDTO>, errorListener: Response.ErrorListener, tag: Any) {
            val rootUrl = WebServicesHelper.partnerRootUrl(context)
            val urlPath = context.getString(R.string.sd_service_company_find)
            val urlParams = arrayOf(companyId.toString())

            val url = URLBuilder(rootUrl, urlPath, urlParams, null).format()

            val request = SPTypedJsonRequest(Request.Method.GET, url, null, LocationDTO::class.java, listener, errorListener, tag)
            request.setDateSerializer(SPDateTimeSerializer(), DateTime::class.java)
            Giba.getInstance().addRequest(request)
        }

        /**
         * The response is requested as String::class.java, so the listener is typed for a String
         * rather than a mapped object. No date serializer is set here.
         */
        fun getLegalDocuments(context : Context, userId: Long, listener: Response.Listener<String>, errorListener: Response.ErrorListener, tag: Any){
            val rootUrl = WebServicesHelper.partnerRootUrl(context)
            val urlPath = context.getString(R.string.sd_service_legal_documents)
            val urlParams = arrayOf(userId.toString())

            val url = URLBuilder(rootUrl, urlPath, urlParams, null).format()

            val request = SPAuthTypedJsonRequest(Request.Method.GET, url, null, String::class.java, listener, errorListener, tag)
            Giba.getInstance().addRequest(request)
        }
    }
}
