/*
 * Static helpers around Joda DateTimeFormat. They parse strings into DateTime or LocalDate in a
 * chosen zone, format DateTime back to strings, and check a date against a pattern or an 18-year
 * cutoff. Parsing throws IllegalArgumentException when the text does not match the pattern.
 */
package br.com.caldavex.customization.jodadate;

import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Classe utilitária que realiza validação da data
 * 
 */
public class DateValidator {

	/**
	 * Joda pattern letters: z is a short zone name, Z an offset without a colon, and ZZ an offset
	 * with a colon.
	 */
	public static final String DATE_PATTERN_UNIVERSAL_WITH_TIMEZONE_NAME = "yyyy-MM-dd'T'HH:mm:ss.zZ";

	public static final String DATE_PATTERN_UNIVERSAL_WITH_TIMEZONE_OFFSET = "yyyy-MM-dd'T'HH:mm:ssZZ";

	public static final String DATE_PATTERN_UNIVERSAL_MILLI_WITH_TIMEZONE_NAME = "yyyy-MM-dd'T'HH:mm:ss.SSSzZ";

	public static final String DATE_PATTERN_UNIVERSAL_MILLI_WITH_TIMEZONE_OFFSET = "yyyy-MM-dd'T'HH:mm:ss.SSSZZ";

	public static final String DATE_PATTERN_DD_MM = "dd/MM";

	public static final String DATE_PATTERN_DD_MM_YYYY = "dd/MM/yyyy";

        public static final String DATE_PATTERN_DD_MMMM = "dd MMMM";

        public static final String DATE_PATTERN_MMM_YY = "MMM/yyyy";

        public static final String DATE_PATTERN_MM_YY = "MM/yy";
        
        public static final String DATE_PATTERN_DD_MMMM_YYYY = "dd MMMM YYYY";

	public static final String DATE_PATTERN_UNIVERSAL = "yyyy-MM-dd'T'HH:mm:ss";

	public static final String DATE_PATTERN_UNIVERSAL_MILLI = "yyyy-MM-dd'T'HH:mm:ss.SSS";

	public static final String DATE_PATTERN_MM_DD_YYYY = "MM/dd/yyyy";

	public static final String DATE_PATTERN_YYYY_MM_DASH = "yyyy-MM";

	public static final String DATE_PATTERN_YYYY_MM_DD_DASH = "yyyy-MM-dd";

	public static final String DATE_PATTERN_YYYY_MM_DD_BACKSLASH = "yyyy/MM/dd";

	public static final String DATE_PATTERN_HH_MM = "HH:mm";

	/**
	 * Uses the JVM's default zone.
	 */
	public static DateTime stringDateToDateTimeDefaultTimeZone(String dateStr, String pattern) throws IllegalArgumentException{
		return stringDateToDateTime(dateStr, pattern, DateTimeZone.getDefault());
	}

	public static DateTime stringDateToDateTimeUTC(String dateStr, String pattern) throws IllegalArgumentException{
		return stringDateToDateTime(dateStr, pattern, DateTimeZone.UTC);
	}

	/**
	 * withZone puts the parsed result in timeZone. If the text carries an offset, that offset
	 * fixes the instant, which is then shown in timeZone.
	 */
	public static DateTime stringDateToDateTime(String dateStr, String pattern, DateTimeZone timeZone) throws IllegalArgumentException{
		DateTimeFormatter formatter = DateTimeFormat.forPattern(pattern);
		return formatter.withZone(timeZone).parseDateTime(dateStr);
	}

	/**
	 * Without withZone, the formatter uses the default zone.
	 */
	public static DateTime stringDateToDateTime(String dateStr, String pattern) throws IllegalArgumentException{
		DateTimeFormatter formatter = DateTimeFormat.forPattern(pattern);
		return formatter.parseDateTime(dateStr);
	}

	/**
	 * The calendar day is taken in timeZone, so the same instant can give different days in
	 * different zones.
	 */
	public static LocalDate stringDateToLocalDate(String dateStr, String pattern, DateTimeZone timeZone) throws IllegalArgumentException{
		return stringDateToDateTime(dateStr, pattern, timeZone).toLocalDate();
	}

	/**
	 * Prints in the DateTime's own zone and the default locale.
	 */
	public static String dateTimeToStringDate(DateTime dateTime, String pattern) {
		return dateTime.toString(pattern);
	}

        /**
         * Converts to the default zone and formats month names in the default locale before
         * printing.
         */
        public static String dateTimeToStringDateWithDefaultLocaleAndTimezone(DateTime dateTime, String pattern) {
            return DateTimeFormat.forPattern(pattern)
                    .withZone(DateTimeZone.getDefault())
                    .withLocale(Locale.getDefault()).print(dateTime);
        }

	public static String dateTimeToStringDate(DateTime dateTime, String pattern, Locale locale) {
		return dateTime.toString(pattern, locale);
	}
	
	/**
	 * Prints the instant as seen in timeZone.
	 */
	public static String dateTimeToStringDate(DateTime dateTime, String pattern, DateTimeZone timeZone) {
		return DateTimeFormat.forPattern(pattern).withZone(timeZone).print(dateTime);
	}

	/**
	 * Valida a data pela máscara pattern
	 * 
	 * @param date
	 *            Data a ser validada
	 * @param pattern
	 *            Máscara para se validar data
	 * @return Se data é valida
	 */
	public static boolean isValidDate(String date, String pattern) throws IllegalArgumentException {
		// A string that does not match the pattern makes the parser throw
		// IllegalArgumentException, which propagates to the caller.
		DateTime dt = stringDateToDateTimeUTC(date, pattern);

		return dt != null;
	}

	/**
	 * Valida se a data, lida pela máscara pattern, é de pelo menos 18 anos atrás
	 *
	 * @param date
	 *            Data a ser validada
	 * @param pattern
	 *            Máscara para se validar data
	 * @return Se a data não é posterior a hoje menos 18 anos (UTC)
	 */
	public static boolean isValidDateGreaterThan18Years(String date, String pattern) throws IllegalArgumentException {
		// Both sides are in UTC and the cutoff is the current instant minus 18 years. Because
		// !isAfter is used, a date exactly at the cutoff passes. A date-only pattern parses to UTC
		// midnight, so a birthday falling today qualifies.
		DateTime dt = stringDateToDateTimeUTC(date, pattern);
		DateTime dteHoje = new DateTime(DateTimeZone.UTC);
		dteHoje = dteHoje.minusYears(18);
		return !dt.isAfter(dteHoje);
	}
}
