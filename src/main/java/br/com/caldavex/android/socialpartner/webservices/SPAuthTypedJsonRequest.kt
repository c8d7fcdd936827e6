/*
 * Authenticated typed JSON request that adds the app's standard headers to whatever the parent
 * request sends. Each constructor only forwards its arguments to AuthTypedJsonRequest. Together
 * they cover a String or arbitrary body, a Class or reflective Type for the result, and calls with
 * or without a tag. getHeaders starts from the parent's map, writes the fixed client headers, then
 * merges the shared SPRequestUtils headers last.
 */
package br.com.caldavex.android.socialpartner.webservices

import br.com.caldavex.android.socialpartner.R
import br.com.caldavex.android.socialpartner.model.global.enums.DeviceType
import br.com.caldavex.android.socialpartner.util.giba.SPRequestUtils
import br.com.caldavex.giba.Giba
import br.com.caldavex.giba.request.auth.AuthTypedJsonRequest

import com.android.volley.AuthFailureError
import com.android.volley.Response

import java.lang.reflect.Type

class SPAuthTypedJsonRequest<T> : AuthTypedJsonRequest<T> {

    constructor(method: Int, url: String, body: String?, clazz: Class<*>, listener: Response.Listener<T>,
                errorListener: Response.ErrorListener, tag: Any) : super(method, url, body, clazz, listener, errorListener, tag)

    constructor(method: Int, url: String, body: String?, clazz: Class<*>, listener: Response.Listener<T>,
                errorListener: Response.ErrorListener) : super(method, url, body, clazz, listener, errorListener)

    constructor(method: Int, url: String, body: String?, type: Type, listener: Response.Listener<T>,
                errorListener: Response.ErrorListener, tag: Any) : super(method, url, body, type, listener, errorListener, tag)

    constructor(method: Int, url: String, body: Any?, type: Type, listener: Response.Listener<T>,
                errorListener: Response.ErrorListener, tag: Any) : super(method, url, body, type, listener, errorListener, tag)

    constructor(method: Int, url: String, body: String?, type: Type, listener: Response.Listener<T>,
                errorListener: Response.ErrorListener) : super(method, url, body, type, listener, errorListener)

    constructor(method: Int, url: String, body: Any?, clazz: Class<*>, listener: Response.Listener<T>,
                errorListener: Response.ErrorListener, tag: Any) : super(method, url, body, clazz, listener, errorListener, tag)

    constructor(method: Int, url: String, body: Any?, clazz: Class<*>, listener: Response.Listener<T>,
                errorListener: Response.ErrorListener) : super(method, url, body, clazz, listener, errorListener)

    constructor(method: Int, url: String, body: Any?, type: Type, listener: Response.Listener<T>,
                errorListener: Response.ErrorListener) : super(method, url, body, type, listener, errorListener)

    @Throws(AuthFailureError::class)
    override fun getHeaders(): MutableMap<String, String> {
        // Changes and returns the map the parent gives back, so the parent's own headers stay
        // unless a key below has the same name.
        val headers = super.getHeaders()
        headers["timezone"] = WebServicesHelper.offsetTimeZone
        headers["culture"] = WebServicesHelper.currentCulture
        // Sends the enum's ordinal, so reordering the DeviceType constants changes the value the
        // server receives.
        headers["device_type"] = DeviceType.ANDROID.ordinal.toString()
        headers["client_id"] = Giba.getInstance().context.getString(R.string.sp_partner_id)
        headers["app"] = "6"
        headers["version"] = "2.4.1"
        // Content-Type is set here; the OTP request does not set it.
        headers["Content-Type"] = "application/json;charset=utf-8"

        // Merged last, so any key registered through SPRequestUtils.addHeader overrides the same
        // key set above.
        headers.putAll(SPRequestUtils.getHeaders())

        return headers
    }

}
