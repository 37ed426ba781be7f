/*
 * Parses JSON into typed objects with Gson set up for the kit: nulls are serialized, field names
 * are lowercased, and Date and Joda DateTime values go through adapters bound to the default time
 * zone. fromJson gets its Gson from newBuilder, returns null for null input or any parse failure,
 * and logs failures with the target type and text. The Date adapter reads epoch-millisecond
 * numbers or strings, trying its SimpleDateFormat first and ISO-8601 second. The DateTime adapter
 * reads numbers or strings the DateTime constructor accepts, and both adapters write a null date
 * as an empty string.
 */
package app.kit.core;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.internal.bind.util.ISO8601Utils;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class JsonHelper extends KitBase
{
	private static final TimeZone UTC_TIMEZONE = TimeZone.getTimeZone("UTC");
	/**
	 * Each adapter captures this zone when newBuilder constructs it.
	 */
	private TimeZone timeZone = TimeZone.getDefault();
	private Gson gson = null;

	JsonHelper() {
	}

	public <T> T fromJson(final String jsonString, final Type typeOfT) {
		T model = null;

		try {
			if (isNotNull(jsonString)) {
				model = getGson().fromJson(jsonString, typeOfT);
			}
		} catch (final Throwable t) {
			logError(t, typeOfT, jsonString);
		}

		return model;
	}

	// the gson field is never assigned, so a fresh instance is built on every call
	private Gson getGson() {
		if (gson == null) {
			return newBuilder().create();
		}

		return gson;
	}

	public GsonBuilder newBuilder() {
		final GsonBuilder builder = new GsonBuilder();
		// A field named userId is read from and written to the key userid, so a key spelled userId
		// in the input does not bind to it.
		builder.serializeNulls().setFieldNamingStrategy(new LowerCaseNaming());
		builder.registerTypeAdapter(Date.class, new DateAdapter(timeZone));
		builder.registerTypeAdapter(DateTime.class, new ValueAdapter(timeZone));
		return builder;
	}

	private static class LowerCaseNaming implements FieldNamingStrategy
	{
		@Override
		public String translateName(final Field f) {
			return f.getName().toLowerCase();
		}
	}

	private static class DateAdapter implements JsonSerializer<Date>, JsonDeserializer<Date>
	{
		private final DateFormat format;

		/**
		 * If building or zoning the format throws, an empty-pattern format is used instead, so
		 * format is always assigned.
		 */
		DateAdapter(final String pattern, final TimeZone tz) {
			DateFormat tmpFormat;
			try {
				tmpFormat = new SimpleDateFormat(pattern, Locale.US);
				tmpFormat.setTimeZone(tz);
			} catch (final Throwable t) {
				tmpFormat = new SimpleDateFormat("", Locale.US);
				tmpFormat.setTimeZone(tz);
			}
			format = tmpFormat;
		}

		DateAdapter(final TimeZone tz) {
			this("", tz);
		}

		@Override
		public synchronized Date deserialize(final JsonElement jsonElement, final Type type, final JsonDeserializationContext jsonDeserializationContext) {
			String formatted = null;
			try {
				final JsonPrimitive asJsonPrimitive = jsonElement.getAsJsonPrimitive();
				if (asJsonPrimitive.isNumber()) {
					// Numbers are epoch milliseconds; for example 1500 gives a Date 1.5 seconds
					// after the epoch.
					return new Date(asJsonPrimitive.getAsLong());
				} else {
					formatted = asJsonPrimitive.getAsString();
				}
			} catch (final Exception e) {
				getKit().getLogger().logError(e, jsonElement);
			}

			// An empty string, which serialize writes for a null date, reads back as null.
			if (formatted == null || formatted.length() == 0) {
				return null;
			}
			try {
				return format.parse(formatted);
			} catch (final Throwable t) { //try iso8601
				// ISO8601Utils throws on text it cannot parse, and that failure is logged and
				// turned into null.
				try {
					return ISO8601Utils.parse(formatted, new ParsePosition(0));
				} catch (final Throwable isoError) {
					getKit().getLogger().logError(isoError, formatted);
					return null;
				}
			}
		}

		@Override
		public synchronized JsonElement serialize(final Date date, final Type type, final JsonSerializationContext jsonSerializationContext) {
			if (date == null) {
				return new JsonPrimitive("");
			}
			// If the pattern format throws, the date is written as ISO-8601 in UTC with
			// milliseconds.
			try { return new JsonPrimitive(format.format(date)); } catch (final Throwable ignored) {}
			return new JsonPrimitive(ISO8601Utils.format(date, true));
		}
	}

	private static class ValueAdapter implements JsonSerializer<DateTime>,
			JsonDeserializer<DateTime>
	{
		private final DateTimeFormatter valueFormatter;

		ValueAdapter(final TimeZone tz) {
			// Printed values are rendered in the given time zone.
			valueFormatter = DateTimeFormat.forPattern("").withZone(DateTimeZone.forTimeZone(tz));
		}

		@Override
		public synchronized DateTime deserialize(final JsonElement jsonElement, final Type type, final JsonDeserializationContext jsonDeserializationContext) {
			try {
				final JsonPrimitive asJsonPrimitive = jsonElement.getAsJsonPrimitive();
				if (asJsonPrimitive.isNumber()) {
					// Any failure, including text the DateTime constructor rejects such as an
					// empty string, is logged and gives null.
					return new DateTime(asJsonPrimitive.getAsLong());
				}
				return new DateTime(asJsonPrimitive.getAsString());
			} catch (final Throwable t) {
				getKit().getLogger().logError(t, jsonElement);
			}
			return null;
		}

		@Override
		public synchronized JsonElement serialize(final DateTime date, final Type type, final JsonSerializationContext jsonSerializationContext) {
			if (date == null) {
				return new JsonPrimitive("");
			}
			return new JsonPrimitive(valueFormatter.print(date));
		}
	}
}
