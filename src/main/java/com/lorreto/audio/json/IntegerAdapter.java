package com.lorreto.audio.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

/**
 * Lenient Gson adapter for int/Integer: an empty string gives 0 and a number sent as a string is
 * parsed. JSON null never reaches it: Gson leaves an int field at 0 and an Integer field null.
 */
public class IntegerAdapter implements JsonDeserializer<Integer> {

    @Override
    public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Only an exactly empty string maps to 0; whitespace-only or non-numeric strings go on to
        // parsing and fail. The primitive check keeps getAsString off objects.
        if (json.isJsonPrimitive() && json.getAsString().isEmpty()) {
            return 0;
        }
        try {
            return json.getAsInt();
        } catch (NumberFormatException e) {
            // Rethrowing as JsonSyntaxException makes bad input surface as an ordinary Gson parse
            // error.
            throw new JsonSyntaxException(e);
        }
    }
}
