/*
 * Variant of the authenticated JSON request that also carries a password given for each request.
 * Each constructor forwards to the matching AuthTypedJsonRequest constructor and then stores the
 * password. getHeaders sends that password as app_password, and getOptionalPassword returns it to
 * the parent. The headers mirror the plain authenticated request but leave out the app and
 * Content-Type entries, and the shared SPRequestUtils headers are still merged last.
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

class SPOTPTypedJsonRequest<T> : AuthTypedJsonRequest<T> {

    /**
     * Assigned in each constructor body after super returns, so it holds no value while the parent
     * constructor is running.
     */
    private var mPassword: String

    constructor(method: Int, url: String, body: String?, password: String, clazz: Class<*>,
                listener: Response.Listener<T>, errorListener: Response.ErrorListener,
                tag: Any) : super(method, url, body, clazz, listener, errorListener, tag) {
        mPassword = password
    }

    constructor(method: Int, url: String, body: String?, password: String, clazz: Class<*>,
                listener: Response.Listener<T>, errorListener: Response.ErrorListener) :
            super(method, url, body, clazz, listener, errorListener) {
        mPassword = password
    }

    constructor(method: Int, url: String, body: String?, password: String, type: Type,
                listener: Response.Listener<T>, errorListener: Response.ErrorListener,
                tag: Any) : super(method, url, body, type, listener, errorListener, tag) {
        mPassword = password
    }

    constructor(method: Int, url: String, body: Any?, password: String, type: Type,
                listener: Response.Listener<T>, errorListener: Response.ErrorListener,
                tag: Any) : super(method, url, body, type, listener, errorListener, tag) {
        mPassword = password
    }

    constructor(method: Int, url: String, body: String?, password: String, type: Type,
                listener: Response.Listener<T>,
                errorListener: Response.ErrorListener) : super(method, url, body, type, listener, errorListener) {
        mPassword = password
    }

    constructor(method: Int, url: String, body: Any?, password: String, clazz: Class<*>,
                listener: Response.Listener<T>, errorListener: Response.ErrorListener,
                tag: Any) : super(method, url, body, clazz, listener, errorListener, tag) {
        mPassword = password
    }

    constructor(method: Int, url: String, body: Any?, password: String, clazz: Class<*>,
                listener: Response.Listener<T>, errorListener: Response.ErrorListener) :
            super(method, url, body, clazz, listener, errorListener) {
        mPassword = password
    }

    constructor(method: Int, url: String, body: Any?, password: String, type: Type,
                listener: Response.Listener<T>, errorListener: Response.ErrorListener) : super(method, url, body, type, listener, errorListener) {
        mPassword = password
    }

    @Throws(AuthFailureError::class)
    override fun getHeaders(): MutableMap<String, String> {
        // Starts from the parent's headers and overwrites the keys written below.
        val headers = super.getHeaders()
        headers["timezone"] = WebServicesHelper.offsetTimeZone
        headers["culture"] = WebServicesHelper.currentCulture
        headers["device_type"] = DeviceType.ANDROID.ordinal.toString()
        headers["client_id"] = Giba.getInstance().context.getString(R.string.sp_partner_id)
        // The password given at construction goes out as this header on every send.
        headers["app_password"] = mPassword
        headers["version"] = "2.4.1"

        // Merged last, so shared headers override any key written above, app_password included.
        headers.putAll(SPRequestUtils.getHeaders())

        return headers
    }

    /**
     * Overrides the parent's hook with the password given at construction.
     */
    override fun getOptionalPassword(): String? {
        return mPassword
    }

}
