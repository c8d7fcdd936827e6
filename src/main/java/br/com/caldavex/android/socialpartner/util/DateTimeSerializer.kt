/*
 * Converts Joda DateTime values to and from JSON strings for Gson. Deserializing tries a fixed
 * chain of date patterns through DateValidator and keeps the first one that parses without
 * throwing. If none parse, it yields null. Serializing writes a single pattern with milliseconds
 * and a zone offset.
 */
package br.com.caldavex.android.socialpartner.util

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

import org.joda.time.DateTime

/**
 * Date serializer and deserializer
 *
 */
open class DateTimeSerializer : JsonDeserializer<DateTime>, JsonSerializer<DateTime> {

    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): DateTime? {
        val dateTime = json.asString

        var date: DateTime? = null
        try {
            // Each pattern is tried in turn. An IllegalArgumentException from DateValidator counts
            // as a mismatch, and the next nested try takes over.
            date = DateValidator.stringDateToDateTimeUTC(dateTime, "yyyy-MM-dd'T'HH:mm:ss.zZ")
        } catch (exception: IllegalArgumentException) {
            try {
                date = DateValidator.stringDateToDateTimeUTC(dateTime, "yyyy-MM-dd'T'HH:mm:ssZZ")
            } catch (exception1: IllegalArgumentException) {
                try {
                    date = DateValidator.stringDateToDateTimeUTC(dateTime, "yyyy-MM-dd'T'HH:mm:ss.SSSzZ")
                } catch (exception2: IllegalArgumentException) {
                    try {
                        date = DateValidator.stringDateToDateTimeUTC(dateTime, "yyyy-MM-dd'T'HH:mm:ss.SSSZZ")
                    } catch (exception3: IllegalArgumentException) {
                        try {
                            // Inputs with only a date and no time part are matched here, first
                            // with dashes and then with slashes.
                            date = DateValidator.stringDateToDateTimeUTC(dateTime, "yyyy-MM-dd")
                        } catch (exception4: IllegalArgumentException) {
                            try {
                                date = DateValidator.stringDateToDateTimeUTC(dateTime, "yyyy/MM/dd") //if case the dashes
                                // aren't
                                // working
                            } catch (exception5: IllegalArgumentException) {
                                try {
                                    // Timestamps with no zone offset are tried last, first with
                                    // milliseconds and then without.
                                    date = DateValidator.stringDateToDateTimeUTC(dateTime, "yyyy-MM-dd'T'HH:mm:ss.SSS")
                                } catch (exception6: IllegalArgumentException) {
                                    try {
                                        date = DateValidator.stringDateToDateTimeUTC(dateTime, "yyyy-MM-dd'T'HH:mm:ss")
                                    } catch (exception7: IllegalArgumentException) {
                                        // When all eight patterns fail, null is returned instead
                                        // of an exception, so the deserialized value is null.
                                        date = null
                                    }

                                }

                            }

                        }

                    }

                }

            }

        }

        return date
    }

    override fun serialize(src: DateTime?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        // Output uses the millisecond-and-offset pattern that deserialize tries fourth.
        val formatted = if (src == null) null else DateValidator.dateTimeToStringDate(src!!,
                "yyyy-MM-dd'T'HH:mm:ss.SSSZZ")
        return JsonPrimitive(formatted!!)
    }
}
