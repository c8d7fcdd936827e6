/*
 * Holds process-wide extra request headers; addHeader keeps only the first value set for each key.
 */
package br.com.caldavex.android.socialpartner.util.giba

object SPRequestUtils {
    private val headers = mutableMapOf<String, String>()

    internal fun getHeaders() = headers

    fun addHeader(key: String, value: String) {
        if (!headers.containsKey(key)) {
            headers[key] = value
        }
    }
}
