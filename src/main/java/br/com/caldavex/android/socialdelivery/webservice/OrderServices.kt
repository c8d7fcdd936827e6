/*
 * Wraps the order endpoints of the partner API: listing orders, creating an order, adding items,
 * fetching one order and cancelling listed items. Every method follows the same sequence. It
 * resolves the base URL from WebServicesHelper.partnerRootUrl and the path from a string resource,
 * and fills path or query values through URLBuilder. It then builds an SPAuthTypedJsonRequest,
 * attaches the DateTime serializer and enqueues the request on Giba.getInstance(). Responses are
 * parsed into ThirdPartyOrderDTO, or a list of them, and delivered only through the listeners.
 */
package br.com.caldavex.android.socialdelivery.webservice

import android.content.Context

import br.com.caldavex.android.socialdelivery.R
import br.com.caldavex.android.socialdelivery.model.dto.OrderDTO
import br.com.caldavex.android.socialdelivery.model.dto.ThirdPartyOrderDTO
import br.com.caldavex.android.socialpartner.util.SPDateTimeSerializer
import br.com.caldavex.android.socialpartner.webservices.SPAuthTypedJsonRequest
import br.com.caldavex.android.socialpartner.webservices.WebServicesHelper
import br.com.caldavex.giba.Giba
import br.com.caldavex.giba.request.URLBuilder

import com.android.volley.Request
import com.android.volley.Response
import com.google.gson.reflect.TypeToken

import java.util.Date

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

class OrderServices {

    companion object {
        fun getOrders(context: Context, lastUpdate: Date? = null, successListener : Response.Listener<ArrayList<ThirdPartyOrderDTO>> , errorListener : Response.ErrorListener, tag : Any) {
            val baseUrl = WebServicesHelper.partnerRootUrl(context)
            val pathUrl = context.getString(R.string.sd_service_get_orders)

            val paramsMap = HashMap<String, Array<String>>()
            // When lastUpdate is null, no lastUpdate parameter is added at all, so the server
            // receives only the paging values.
            if(lastUpdate != null) {
                val dateTime1 = DateTime(lastUpdate)
                // Formats the instant as UTC wall-clock time with milliseconds and no offset
                // suffix. For example, a device at UTC-3 reading 10:00:00.000 local time sends
                // 13:00:00.000, so the server must read the value as UTC.
                val df = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSS").withZone(DateTimeZone.UTC);
                val datestr = df.print(dateTime1);

                paramsMap.put("lastUpdate", arrayOf(datestr))
            }
            // The page index is fixed at 0 with a page size of 9999, so the whole list is
            // requested as one page; this method never asks for a later page.
            paramsMap.put("page", arrayOf("0"))
            paramsMap.put("pageSize", arrayOf("9999"))

            val urlBuilder = URLBuilder(baseUrl, pathUrl, null, paramsMap)

            //TypeToken keeps the generic list type for Gson
            val listType = object : TypeToken<ArrayList<ThirdPartyOrderDTO>>() { }.type
            val request = SPAuthTypedJsonRequest<ArrayList<ThirdPartyOrderDTO>>(
                    Request.Method.GET,
                    urlBuilder.format(),
                    null,
                    listType,
                    successListener,
                    errorListener,
                    tag
            )

            request.setDateSerializer(SPDateTimeSerializer(), DateTime::class.java)

            Giba.getInstance().addRequest(request)
        }

        fun sendOrder(context: Context, order: OrderDTO, successListener : Response.Listener<ThirdPartyOrderDTO>, errorListener : Response.ErrorListener, tag : Any) {
            val baseUrl = WebServicesHelper.partnerRootUrl(context)
            val pathUrl = context.getString(R.string.sd_service_send_order)

            val urlBuilder = URLBuilder(baseUrl, pathUrl, null, null)

            //make a copy of order to change values and send without modify the object
            val order = order.copy()
            //service tax is sent multiplied by 100
            order.serviceTax = order.serviceTax.times(100)

            // Overwritten on the copy, so whatever deviceIdentifier the caller set is replaced in
            // the sent body.
            order.deviceIdentifier = "v2"

            val request = SPAuthTypedJsonRequest(
                    Request.Method.POST,
                    urlBuilder.format(),
                    order,
                    ThirdPartyOrderDTO::class.java,
                    successListener,
                    errorListener,
                    tag
            )

            request.setDateSerializer(SPDateTimeSerializer(), DateTime::class.java)

            Giba.getInstance().addRequest(request)
        }

        fun addItems(context: Context, orderId: Long, orderDTO: OrderDTO, successListener : Response.Listener<ThirdPartyOrderDTO>, errorListener: Response.ErrorListener, tag: Any) {
            val baseUrl = WebServicesHelper.partnerRootUrl(context)
            val pathUrl = context.getString(R.string.sd_service_add_items_order)

            // The order id fills the path as its only positional argument. The orderDTO body is
            // sent unchanged, without the serviceTax scaling or deviceIdentifier override that
            // sendOrder applies.
            val urlBuilder = URLBuilder(baseUrl, pathUrl, arrayOf(orderId.toString()), null)

            val request = SPAuthTypedJsonRequest<ThirdPartyOrderDTO>(
                Request.Method.POST,
                urlBuilder.format(),
                orderDTO,
                ThirdPartyOrderDTO::class.java,
                successListener,
                errorListener,
                tag
            )

            request.setDateSerializer(SPDateTimeSerializer(), DateTime::class.java)
            Giba.getInstance().addRequest(request)

        }

        fun getById(context: Context, accountId: Long, orderId: Long, successListener : Response.Listener<ThirdPartyOrderDTO>, errorListener: Response.ErrorListener, tag: Any) {
            val baseUrl = WebServicesHelper.partnerRootUrl(context)
            val pathUrl = context.getString(R.string.sd_service_get_order)

            // Positional path values in this order: account id, then order id.
            val urlBuilder = URLBuilder(baseUrl, pathUrl, arrayOf(accountId.toString(), orderId.toString()), null)

            val request = SPAuthTypedJsonRequest<ThirdPartyOrderDTO>(
                    Request.Method.GET,
                    urlBuilder.format(),
                    null,
                    ThirdPartyOrderDTO::class.java,
                    successListener,
                    errorListener,
                    tag
            )

            request.setDateSerializer(SPDateTimeSerializer(), DateTime::class.java)
            Giba.getInstance().addRequest(request)

        }

        fun requestProductGroupCancel(context: Context, accountId: Long, orderId: Long, items : List<Int>?, successListener : Response.Listener<ThirdPartyOrderDTO>, errorListener: Response.ErrorListener, tag: Any) {
            val baseUrl = WebServicesHelper.partnerRootUrl(context)
            var query = ""
            // Null and empty lists both leave query empty. The size check is needed because reduce
            // throws on an empty list.
            items?.let {
                if(items.size > 0) {
                    // Joins the ids into repeated "item" parameters. For example, [3, 7] becomes
                    // "item=3&item=7".
                    query = items.map { "item=$it" }.reduce { str, item -> "$str&$item"}
                }
            }


            // The query is appended to the path template before URLBuilder runs. With no items the
            // path ends in a bare "?".
            val pathUrl = context.getString(R.string.sd_service_list_order_cancel) + "?" +  query

            val urlBuilder = URLBuilder(baseUrl, pathUrl, arrayOf(accountId.toString(), orderId.toString()), null)

            val request = SPAuthTypedJsonRequest<ThirdPartyOrderDTO>(
                    Request.Method.DELETE,
                    urlBuilder.format(),
                    null,
                    ThirdPartyOrderDTO::class.java,
                    successListener,
                    errorListener,
                    tag
            )

            request.setDateSerializer(SPDateTimeSerializer(), DateTime::class.java)
            Giba.getInstance().addRequest(request)
        }
    }

}
