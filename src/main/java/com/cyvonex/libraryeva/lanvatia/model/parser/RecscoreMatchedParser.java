package com.cyvonex.libraryeva.lanvatia.model.parser;

import androidx.annotation.Keep;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

@Keep
public class RecscoreMatchedParser implements JsonDeserializer<String> {
    /**
     * A plain value is kept as its text; an array or object (several matched sentences) is kept
     * as its JSON text.
     */
    @Override
    public String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        // e.g. "abc" gives abc without quotes, 3 gives "3", and [1,2] gives "[1,2]".
        return json.isJsonPrimitive() ? json.getAsString() : json.toString();
    }
}
