/*
 * Volley error listener that ignores the error and only runs the finish callback, so a failed
 * reload still completes.
 */
package br.com.caldavex.android.socialdelivery.menu

import com.android.volley.Response
import com.android.volley.VolleyError

internal class ReloadMenuErrorListener(private val callbackFinish: () -> Unit) : Response.ErrorListener {
    override fun onErrorResponse(e: VolleyError?) {
        callbackFinish()
    }
}
