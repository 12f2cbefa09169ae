package com.lorreto.audio.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

/**
 * Lenient Gson adapter for long/Long: an empty string gives 0 and a number sent as a string is
 * parsed. JSON null never reaches it: Gson leaves a long field at 0 and a Long field null.
 */
public class LongAdapter implements JsonDeserializer<Long> {

    @Override
    public Long deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Only an exactly empty string maps to 0; whitespace-only or non-numeric strings go on to
        // parsing and fail. The primitive check keeps getAsString off objects.
        if (json.isJsonPrimitive() && json.getAsString().isEmpty()) {
            return 0L;
        }
        try {
            return json.getAsLong();
        } catch (NumberFormatException e) {
            // Rethrowing as JsonSyntaxException makes bad input surface as a Gson parse error.
            throw new JsonSyntaxException(e);
        }
    }
}
