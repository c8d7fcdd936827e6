/*
 * Converts between date strings and Joda-Time DateTime or LocalDate values using the pattern
 * constants below or any other Joda pattern, and checks a birth date against an 18-year minimum
 * age. The parsing overloads all end in DateTimeFormat.forPattern(...).parseDateTime, and only
 * their time zone differs: device default, UTC, explicit, or none given. The printing overloads
 * differ by which zone or locale the output uses. Bad patterns or text that doesn't match surface
 * as IllegalArgumentException rather than null.
 */
package br.com.caldavex.android.socialpartner.util

import java.util.Locale

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

class DateValidator {
    companion object {
        /**
         * Joda-Time pattern strings, meant to be passed as the format argument of the methods
         * below.
         */
        val DATE_PATTERN_UNIVERSAL = "yyyy-MM-dd'T'HH:mm:ss"
        val DATE_PATTERN_UNIVERSAL_WITH_TIMEZONE_OFFSET = "yyyy-MM-dd'T'HH:mm:ssZZ"
        val DATE_PATTERN_UNIVERSAL_WITH_TIMEZONE_NAME = "yyyy-MM-dd'T'HH:mm:ss.zZ"
        val DATE_PATTERN_UNIVERSAL_MILLI = "yyyy-MM-dd'T'HH:mm:ss.SSS"
        val DATE_PATTERN_UNIVERSAL_MILLI_WITH_TIMEZONE_OFFSET = "yyyy-MM-dd'T'HH:mm:ss.SSSZZ"
        val DATE_PATTERN_UNIVERSAL_MILLI_WITH_TIMEZONE_NAME = "yyyy-MM-dd'T'HH:mm:ss.SSSzZ"
        val DATE_PATTERN_YYYY_MM_DD_DASH = "yyyy-MM-dd"
        val DATE_PATTERN_YYYY_MM_DD_BACKSLASH = "yyyy/MM/dd"
        val DATE_PATTERN_DD_MM = "dd/MM"
        val DATE_PATTERN_DD_MM_YYYY = "dd/MM/yyyy"
        val DATE_PATTERN_DD_MM_HH_MM = "dd/MM HH:mm"
        val DATE_PATTERN_DD_MM_YYYY_WITH_TIMEZONE = "dd/MM/yyyy'T'HH:mm:ss"
        val DATE_PATTERN_MM_DD_YYYY = "MM/dd/yyyy"
        val DATE_PATTERN_MM_YY = "MM/yy"
        val DATE_PATTERN_MMM_YY = "MMM/yyyy"
        val DATE_PATTERN_YYYY_MM_DASH = "yyyy-MM"
        val DATE_PATTERN_HH_MM = "HH:mm"
        val DATE_PATTERN_DD_MMMM = "dd MMMM"
        val DATE_PATTERN_DD_MMMM_YYYY = "dd MMMM YYYY"
        val DATE_PATTERN_DD_MM_YYYY_CLEAN = "ddMMyyyy"

        /**
         * Fields in the text are read as wall-clock time in the device's default zone, so the same
         * string gives different instants on devices set to different zones.
         */
        @Throws(IllegalArgumentException::class)
        fun stringDateToDateTimeDefaultTimeZone(dateStr: String, format: String) =
            stringDateToDateTime(dateStr, format, DateTimeZone.getDefault())

        /**
         * Reads the text as UTC wall-clock time, which makes the resulting instant independent of
         * the device's zone settings.
         */
        @Throws(IllegalArgumentException::class)
        fun stringDateToDateTimeUTC(dateStr: String, format: String) =
            stringDateToDateTime(dateStr, format, DateTimeZone.UTC)

        /**
         * A pattern without an offset takes its time from timeZone, and the result carries that
         * zone.
         */
        @Throws(IllegalArgumentException::class)
        fun stringDateToDateTime(dateStr: String, format: String, timeZone: DateTimeZone): DateTime =
            DateTimeFormat.forPattern(format).withZone(timeZone).parseDateTime(dateStr)

        /**
         * No zone is set on the formatter, so Joda falls back to the default zone.
         */
        @Throws(IllegalArgumentException::class)
        fun stringDateToDateTime(dateStr: String, format: String): DateTime =
            DateTimeFormat.forPattern(format).parseDateTime(dateStr)

        /**
         * The date is taken as seen in timeZone after parsing, so "2020-01-01T23:30:00" gives that
         * same calendar date in any zone.
         */
        @Throws(IllegalArgumentException::class)
        fun stringDateToLocalDate(dateStr: String, format: String, timeZone: DateTimeZone): LocalDate =
            stringDateToDateTime(dateStr, format, timeZone).toLocalDate()

        /**
         * Prints in the DateTime's own zone and the default locale.
         */
        fun dateTimeToStringDate(dateTime: DateTime, format: String): String =
            dateTime.toString(format)

        /**
         * Converts the instant to the device zone before printing, so a UTC value at 23:30 prints
         * as 20:30 under a −03:00 default.
         */
        fun dateTimeToStringDateWithDefaultLocaleAndTimezone(dateTime: DateTime, format: String): String =
            DateTimeFormat.forPattern(format).withZone(DateTimeZone.getDefault()).withLocale(Locale.getDefault()).print(dateTime)

        /**
         * The locale only changes text fields, such as month names for MMMM.
         */
        fun dateTimeToStringDate(dateTime: DateTime, format: String, locale: Locale): String =
            dateTime.toString(format, locale)

        /**
         * The instant is shifted into timeZone before printing, whatever zone the DateTime
         * carries.
         */
        fun dateTimeToStringDate(dateTime: DateTime, format: String, timeZone: DateTimeZone): String =
            DateTimeFormat.forPattern(format).withZone(timeZone).print(dateTime)

        //Returns true if its valid; throws IllegalArgumentException otherwise
        @Throws(IllegalArgumentException::class)
        fun isValidDate(dateToValidate: String, validateFormat: String): Boolean =
            stringDateToDateTimeUTC(dateToValidate, validateFormat) != null

        //Returns true if the user is at least 18 years old
        @Throws(IllegalArgumentException::class)
        fun isValidDateGreaterThan18Years(dateToConvert: String, convertFormat: String): Boolean {
            // A pattern without a time makes this midnight UTC of the birth date.
            val myBirthdayDateTime = DateValidator.stringDateToDateTimeUTC(dateToConvert, convertFormat)
            // The cutoff keeps the current UTC time of day, so on the 18th birthday it is already
            // past that day's midnight.
            val minAgeDate = DateTime(DateTimeZone.UTC).minusYears(18)
            // A birthday equal to the cutoff still passes, because only a strictly later birthday
            // fails.
            return !myBirthdayDateTime!!.isAfter(minAgeDate)
        }
    }
}
