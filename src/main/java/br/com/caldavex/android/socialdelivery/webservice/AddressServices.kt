/*
 * Wraps each address-related server call as an asynchronous JSON request. Every method reads the
 * partner root URL and a path string resource, passes them with its ids to URLBuilder, builds an
 * SPAuthTypedJsonRequest for the expected response type and hands it to the shared Giba instance.
 * Nothing is returned: results and failures reach only the caller's listener or errorListener, and
 * tag travels with the request. All six methods register SPDateTimeSerializer for Joda DateTime,
 * and no state is kept between calls.
 */
package br.com.caldavex.android.socialdelivery.webservice

import android.content.Context

import br.com.caldavex.android.socialdelivery.R
import br.com.caldavex.android.socialdelivery.model.database.address.Address
import br.com.caldavex.android.socialdelivery.model.dto.AddressDTO
import br.com.caldavex.android.socialdelivery.model.dto.ThirdPartyDeliveryRangeDTO
import br.com.caldavex.android.socialdelivery.model.dto.ZipCodeDTO
import br.com.caldavex.android.socialpartner.util.SPDateTimeSerializer
import br.com.caldavex.android.socialpartner.webservices.SPAuthTypedJsonRequest
import br.com.caldavex.android.socialpartner.webservices.WebServicesHelper
import br.com.caldavex.giba.Giba
import br.com.caldavex.giba.request.URLBuilder

import com.android.volley.Request
import com.android.volley.Response
import com.google.gson.reflect.TypeToken

import org.joda.time.DateTime

/**
 * API for Addresses Services
 */
class AddressServices {
    companion object {

        /**
         * Sends the AddressDTO as the POST body and expects the saved record back as an Address
         * entity rather than a DTO.
         */
        fun addAddress(context: Context, userId: Long, address: AddressDTO, listener: Response.Listener<Address>, errorListener: Response.ErrorListener, tag: Any) {
            val rootUrl = WebServicesHelper.partnerRootUrl(context)
            val urlPath = context.getString(R.string.sd_service_address_add)
            val urlParams = arrayOf(userId.toString())

            val url = URLBuilder(rootUrl, urlPath, urlParams, null).format()

            val request = SPAuthTypedJsonRequest(Request.Method.POST, url, address, Address::class.java, listener, errorListener, tag)
            request.setDateSerializer(SPDateTimeSerializer(), DateTime::class.java)
            Giba.getInstance().addRequest(request)
        }

        fun updateAddress(context: Context, userId: Long, address: AddressDTO, listener: Response.Listener<Address>, errorListener: Response.ErrorListener, tag: Any) {
            val rootUrl = WebServicesHelper.partnerRootUrl(context)
            val urlPath = context.getString(R.string.sd_service_address_update)
            // Path params go in the order user id, then address id, so user 42 and address 7 give
            // ["42", "7"]. The address id is read from the DTO, so the URL uses whatever id the
            // DTO holds.
            val urlParams = arrayOf(userId.toString(), address.id.toString())

            val url = URLBuilder(rootUrl, urlPath, urlParams, null).format()

            val request = SPAuthTypedJsonRequest(Request.Method.POST, url, address, Address::class.java, listener, errorListener, tag)
            request.setDateSerializer(SPDateTimeSerializer(), DateTime::class.java)
            Giba.getInstance().addRequest(request)
        }

        /**
         * Builds its URL from the same path resource and the same two params as updateAddress, so
         * the two differ only in HTTP method and body.
         */
        fun deleteAddress(context: Context, userId: Long, addressId: Long, listener: Response.Listener<Address>, errorListener: Response.ErrorListener, tag: Any) {
            val rootUrl = WebServicesHelper.partnerRootUrl(context)
            val urlPath = context.getString(R.string.sd_service_address_update)
            val urlParams = arrayOf(userId.toString(), addressId.toString())

            val url = URLBuilder(rootUrl, urlPath, urlParams, null).format()

            // No body is sent, yet the listener is still typed for an Address response.
            val request = SPAuthTypedJsonRequest(Request.Method.DELETE, url, null, Address::class.java, listener, errorListener, tag)
            request.setDateSerializer(SPDateTimeSerializer(), DateTime::class.java)
            Giba.getInstance().addRequest(request)
        }

        fun getAddressList(context: Context, userId: Long, listener: Response.Listener<ArrayList<Address>>, errorListener: Response.ErrorListener, tag: Any) {
            val rootUrl = WebServicesHelper.partnerRootUrl(context)
            val urlPath = context.getString(R.string.sd_service_address_list)
            val urlParams = arrayOf(userId.toString())

            val builder = URLBuilder(rootUrl, urlPath, urlParams, null)
            // The anonymous TypeToken subclass keeps the generic List<Address> type at runtime,
            // which a plain class literal would lose to erasure, so the request is given the
            // element type as well.
            val type = object : TypeToken<List<Address>>() {
            }.getType()
            val url = builder.format()

            val request = SPAuthTypedJsonRequest(Request.Method.GET, url, null, type, listener, errorListener, tag)
            request.setDateSerializer(SPDateTimeSerializer(), DateTime::class.java)
            Giba.getInstance().addRequest(request)
        }

        fun validateZipCodeService(context: Context, zipcode: String, listener: Response.Listener<ZipCodeDTO>, errorListener: Response.ErrorListener, tag: Any) {
            val rootUrl = WebServicesHelper.partnerRootUrl(context)
            val urlPath = context.getString(R.string.sd_service_addres_zipcode)
            // The zip code goes in as the single path param exactly as the caller gave it, with no
            // formatting or checking here.
            val urlParams = arrayOf(zipcode.toString())


            val url = URLBuilder(rootUrl, urlPath, urlParams, null).format()

            val request = SPAuthTypedJsonRequest(Request.Method.GET, url, null, ZipCodeDTO::class.java, listener, errorListener, tag)
            request.setDateSerializer(SPDateTimeSerializer(), DateTime::class.java)
            Giba.getInstance().addRequest(request)
        }

        /**
         * orderAmount is taken as a String and forwarded unchanged, so its format is set by the
         * caller.
         */
        fun getDeliveryTax(context: Context, companyId: Long, addressId: Long, orderAmount: String, listener: Response.Listener<ThirdPartyDeliveryRangeDTO>, errorListener: Response.ErrorListener, tag: Any) {
            val rootUrl = WebServicesHelper.partnerRootUrl(context)
            val urlPath = context.getString(R.string.sd_service_delivery_tax)

            // Every value here goes into query params and the path params are null. Each key maps
            // to a one-element array: companyId 3, addressId 9 and orderAmount "25.50" give
            // companyId=["3"], addressId=["9"] and orderAmount=["25.50"].
            val queryParams = HashMap<String, Array<String>>()
            queryParams.put("companyId", arrayOf(companyId.toString()))
            // The type key carries the fixed value SOCIAL_MARKET on every call.
            queryParams.put("type", arrayOf("SOCIAL_MARKET"))
            queryParams.put("addressId", arrayOf(addressId.toString()))
            queryParams.put("orderAmount", arrayOf(orderAmount))


            // HashMap keeps no insertion order, so nothing in this method fixes the order in which
            // the four keys reach URLBuilder.
            val url = URLBuilder(rootUrl, urlPath, null, queryParams).format()

            val request = SPAuthTypedJsonRequest(Request.Method.GET, url, null, ThirdPartyDeliveryRangeDTO::class.java, listener, errorListener, tag)
            request.setDateSerializer(SPDateTimeSerializer(), DateTime::class.java)
            Giba.getInstance().addRequest(request)
        }
    }
}
