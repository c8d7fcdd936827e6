/*
 * Converts between Date and String with a pattern the caller passes in. A null date becomes an
 * empty string, and any parse failure becomes null, so callers need no exception handling.
 */
package br.com.caldavex.android.socialpartner.custom.view.edittext

import java.text.SimpleDateFormat
import java.util.Date

class SPDateUtil {

    companion object {

        fun formatDate(date: Date?, format: String): String {
            return date?.let {
                // A new SimpleDateFormat is built for each call, using the default locale.
                val dateFormat = SimpleDateFormat(format) //ex: "yyyy-MM-dd HH:mm:ss"
                dateFormat.format(date)
            } ?: ""
        }

        fun toDate(dateString: String, format: String): Date? {
            return try {
                val dateFormat = SimpleDateFormat(format)
                dateFormat.parse(dateString)
            } catch (ex: Exception) {
                null
            }
        }
    }
}
