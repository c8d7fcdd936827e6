/*
 * Gson adapter for Joda DateTime. deserialize tries a fixed list of DateValidator patterns in
 * order, each parsed in UTC, and returns the first successful result or null. serialize writes the
 * millisecond pattern with offset, or JsonNull when the value is null.
 */
package br.com.caldavex.customization.jodadate;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.joda.time.DateTime;

public class DateTimeSerializer implements JsonDeserializer<DateTime>, JsonSerializer<DateTime> {
	@Override
	public DateTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
			throws JsonParseException {
		String date = json.getAsString();

		DateTime c = null;
		// The first pattern that parses wins, so the order matters. A plain year-month-day string
		// fails the four timestamp patterns, then parses with the dashed date pattern at UTC
		// midnight.
		try {
			c = DateValidator.stringDateToDateTimeUTC(date, DateValidator.DATE_PATTERN_UNIVERSAL_WITH_TIMEZONE_NAME);
		} catch (IllegalArgumentException e) {
			try {
				c = DateValidator.stringDateToDateTimeUTC(date, DateValidator.DATE_PATTERN_UNIVERSAL_WITH_TIMEZONE_OFFSET);
			} catch (IllegalArgumentException e1) {
				try {
					c = DateValidator.stringDateToDateTimeUTC(date, DateValidator.DATE_PATTERN_UNIVERSAL_MILLI_WITH_TIMEZONE_NAME);
				} catch (IllegalArgumentException e2) {
					try {
						c = DateValidator.stringDateToDateTimeUTC(date, DateValidator.DATE_PATTERN_UNIVERSAL_MILLI_WITH_TIMEZONE_OFFSET);
					} catch (IllegalArgumentException e3) {
						try {
							c = DateValidator.stringDateToDateTimeUTC(date, DateValidator.DATE_PATTERN_YYYY_MM_DD_DASH);
						} catch (IllegalArgumentException e4) {
							try {
								c = DateValidator.stringDateToDateTimeUTC(date, DateValidator.DATE_PATTERN_YYYY_MM_DD_BACKSLASH);
							} catch (IllegalArgumentException e5) {
								try {
									c = DateValidator.stringDateToDateTimeUTC(date, DateValidator.DATE_PATTERN_UNIVERSAL_MILLI);
								} catch (IllegalArgumentException e6) {
									try {
										c = DateValidator.stringDateToDateTimeUTC(date, DateValidator.DATE_PATTERN_UNIVERSAL);
									} catch (IllegalArgumentException e7) {
										// nenhum formato conhecido: retorna null
									}
								}
							}
						}
					}
				}
			}
		}

		// Null when no pattern matched, so Gson assigns null to the field instead of failing.
		return c;
	}

	@Override
	public JsonElement serialize(DateTime src, Type typeOfSrc, JsonSerializationContext context) {
		// The offset is printed in the DateTime's own zone. The output pattern is one of those
		// deserialize tries.
		String dateStr = src == null ? null :
				DateValidator.dateTimeToStringDate(src, DateValidator.DATE_PATTERN_UNIVERSAL_MILLI_WITH_TIMEZONE_OFFSET);
		return dateStr == null ? JsonNull.INSTANCE : new JsonPrimitive(dateStr);
	}
}
