/*
 * Gson adapter that builds a List from a JSON array: the element type comes from the requested
 * generic type, and each element is converted through the context so registered adapters apply;
 * input that is not an array gives an empty list.
 */
package com.lorreto.audio.json;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ListDeserializer implements JsonDeserializer<List<?>> {

    @Override
    public List<?> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json.isJsonArray()) {
            JsonArray array = json.getAsJsonArray();

            // Requires a parameterized type, and a raw List fails this cast. With List<Integer>
            // and [1,2], itemType is Integer and the list holds 1 and 2.
            Type itemType = ((ParameterizedType) typeOfT).getActualTypeArguments()[0];

            List list = new ArrayList();
            for (int i = 0; i < array.size(); i++) {
                JsonElement element = array.get(i);
                Object item = context.deserialize(element, itemType);
                list.add(item);
            }
            return list;
        }
        // The shared empty list is immutable, so callers cannot add to it.
        return Collections.EMPTY_LIST;
    }
}
