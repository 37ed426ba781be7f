package com.ixvoro.android.qcapp.app.gson;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Writes dates as "yyyy-MM-dd HH:mm:ss", the format app.util.JsonUtils uses for the same server.
 */
public class DateSerializer implements JsonSerializer<Date> {

    @Override
    public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
        // A new formatter is made per call because SimpleDateFormat is not thread-safe. Uses the
        // default time zone and drops milliseconds, e.g. 12:30:45.678 is written as "12:30:45".
        return new JsonPrimitive(new SimpleDateFormat(DateDeserializer.PATTERN).format(src));
    }
}
