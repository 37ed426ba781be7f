/*
 * Turns a JSON number or string into a Date; numbers are read as milliseconds and strings must
 * match PATTERN, which DateSerializer also uses for writing.
 */
package com.ixvoro.android.qcapp.app.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Reads dates written as "yyyy-MM-dd HH:mm:ss" or as epoch milliseconds, as app.util.JsonUtils
 * (Jackson) does for the same server.
 */
public class DateDeserializer implements JsonDeserializer<Date> {
    static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonPrimitive value = json.getAsJsonPrimitive();
        // A number is taken as epoch milliseconds, e.g. 0 becomes 1970-01-01 00:00:00 UTC.
        if (value.isNumber()) {
            return new Date(value.getAsLong());
        }
        try {
            // A new formatter on each call, because SimpleDateFormat keeps state between calls;
            // the text is read in the device's default time zone.
            return new SimpleDateFormat(PATTERN).parse(value.getAsString());
        } catch (ParseException e) {
            throw new JsonParseException(e);
        }
    }
}
