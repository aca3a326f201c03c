/*
 * Gson deserializer for Result's details list that maps a JSON array to Details objects and
 * anything else to an empty list instead of a parse error.
 */
package com.cyvonex.libraryeva.lanvatia.model.parser;

import androidx.annotation.Keep;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.cyvonex.libraryeva.lanvatia.model.Result;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

@Keep
public class DetailsParser implements JsonDeserializer<List<Result.Details>> {
    @Override
    public List<Result.Details> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // A Java null element yields null, not an empty list.
        if (json == null) {
            return null;
        }
        ArrayList<Result.Details> list = new ArrayList<>();
        // An object such as {"char":"a"} skips this branch and returns the empty list.
        if (json.isJsonArray()) {
            // The anonymous TypeToken subclass keeps the generic element type that erasure would
            // drop, so the context builds Details objects.
            Type type = new TypeToken<ArrayList<Result.Details>>() {}.getType();
            list = context.deserialize(json, type);
        }
        return list;
    }
}
