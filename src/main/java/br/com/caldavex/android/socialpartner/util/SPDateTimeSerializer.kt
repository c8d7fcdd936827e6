/*
 * Converts Joda DateTime values to and from JSON. deserialize first tries the parent
 * DateTimeSerializer and, only when that gives null, parses the string again with DateValidator's
 * universal pattern. serialize writes the millisecond-with-offset pattern instead.
 */
package br.com.caldavex.android.socialpartner.util

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type
import org.joda.time.DateTime

class SPDateTimeSerializer : DateTimeSerializer() {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): DateTime? {

        var dateTime = super.deserialize(json, typeOfT, context)

        if (dateTime == null) {

            val dateStr = json.asString

            try {

                // If the fallback pattern cannot parse the string, dateTime stays null, so the
                // method returns null instead of throwing.
                dateTime = DateValidator.stringDateToDateTimeUTC(dateStr, DateValidator.DATE_PATTERN_UNIVERSAL)

            } catch (iae : IllegalArgumentException) {

                /* ignoring
                 * Nothing to do here since the parameter has no use.
                 */
            }
        }

        return dateTime
    }

    override fun serialize(src: DateTime?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {

        return JsonPrimitive(
                src?.let {
                    DateValidator.dateTimeToStringDate(it, DateValidator.DATE_PATTERN_UNIVERSAL_MILLI_WITH_TIMEZONE_OFFSET)
                }!!)
    }
}
