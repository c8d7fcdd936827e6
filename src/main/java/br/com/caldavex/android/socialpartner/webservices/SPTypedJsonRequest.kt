/*
 * Builds Volley JSON requests that decode the response into a given Type or Class and attach the
 * app's own headers. Every constructor only forwards its arguments to TypedJsonRequest, so
 * parsing, listeners and tags work as in the parent. The only added behaviour is getHeaders, which
 * runs whenever Volley asks for the request's headers. It merges fixed app values, the timezone
 * and culture from WebServicesHelper, and whatever SPRequestUtils supplies.
 */
package br.com.caldavex.android.socialpartner.webservices

import br.com.caldavex.android.socialpartner.R
import br.com.caldavex.android.socialpartner.model.global.enums.DeviceType
import br.com.caldavex.android.socialpartner.util.giba.SPRequestUtils
import br.com.caldavex.giba.Giba
import br.com.caldavex.giba.request.TypedJsonRequest
import com.android.volley.AuthFailureError
import com.android.volley.Response
import java.lang.reflect.Type

class SPTypedJsonRequest<T> : TypedJsonRequest<T> {

    constructor(method: Int, url: String, requestBody: Any?, type: Type, listener: Response.Listener<T>
                , errorListener: Response.ErrorListener, tag: Any) : super(method, url, requestBody, type, listener, errorListener, tag)

    constructor(method: Int, url: String, requestBody: String?, type: Type, listener: Response.Listener<T>, errorListener: Response.ErrorListener, tag: Any) : super(method, url, requestBody, type, listener, errorListener, tag)

    constructor(method: Int, url: String, requestBody: Any?, type: Type, listener: Response.Listener<T>,
                errorListener: Response.ErrorListener) : super(method, url, requestBody, type, listener, errorListener)

    constructor(method: Int, url: String, requestBody: String?, type: Type, listener: Response.Listener<T>,
                errorListener: Response.ErrorListener) : super(method, url, requestBody, type, listener, errorListener)

    constructor(method: Int, url: String, requestBody: Any?, clazz: Class<*>, listener: Response.Listener<T>,
                errorListener: Response.ErrorListener) : super(method, url, requestBody, clazz, listener, errorListener)

    constructor(method: Int, url: String, requestBody: String?, clazz: Class<*>, listener: Response.Listener<T>,
                errorListener: Response.ErrorListener) : super(method, url, requestBody, clazz, listener, errorListener)

    constructor(method: Int, url: String, requestBody: Any?, clazz: Class<*>, listener: Response.Listener<T>, errorListener: Response.ErrorListener, tag: Any) : super(method, url, requestBody, clazz, listener, errorListener, tag)

    constructor(method: Int, url: String, requestBody: String?, clazz: Class<*>, listener: Response.Listener<T>, errorListener: Response.ErrorListener, tag: Any) : super(method, url, requestBody, clazz, listener, errorListener, tag)

    @Throws(AuthFailureError::class)
    override fun getHeaders(): MutableMap<String, String> {
        // Starts from the parent's map so its entries are kept; each put below replaces any parent
        // entry with the same key.
        val headers = super.getHeaders()

        headers.put("timezone", WebServicesHelper.offsetTimeZone)
        headers.put("culture", WebServicesHelper.currentCulture)
        // Sends the enum's position, not its name, so reordering DeviceType changes the value the
        // server receives.
        headers.put("device_type", DeviceType.ANDROID.ordinal.toString())
        // Read through the Giba singleton's context, so Giba must be set up before any request
        // builds its headers.
        headers.put("client_id", Giba.getInstance().context.getString(R.string.sp_partner_id))
        headers.put("app", "6")
        headers.put("version", "2.4.1")

        // Added last, so any key SPRequestUtils returns overrides the value set above for that
        // key.
        headers.putAll(SPRequestUtils.getHeaders())

        return headers
    }
}
