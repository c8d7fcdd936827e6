/*
 * Callback pair for asynchronous work, where onSuccess receives a typed result and onError a
 * VolleyError.
 */
package br.com.caldavex.android.socialpartner.model.global.enums

import com.android.volley.VolleyError

interface OnAsyncService<T>{
    fun onSuccess(result: T)
    fun onError(error: VolleyError)
}
