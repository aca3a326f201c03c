/*
 * Turns the engine's fluency value into a Result.Fluency: null or JSON null gives null, an object
 * is handed back to Gson as a Result.Fluency, and a number becomes a new Fluency whose overall
 * holds it.
 */
package com.cyvonex.libraryeva.lanvatia.model.parser;

import androidx.annotation.Keep;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.cyvonex.libraryeva.lanvatia.model.Result;

import java.lang.reflect.Type;

@Keep
public class FluencyParser implements JsonDeserializer<Result.Fluency> {
    /**
     * An object is read field by field; a bare number is taken as the overall fluency.
     */
    @Override
    public Result.Fluency deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        if (json.isJsonObject()) {
            return context.deserialize(json, Result.Fluency.class);
        }
        // A string or array reaches here too and yields a Fluency with overall unset; e.g. 85
        // gives overall 85.
        Result.Fluency fluency = new Result.Fluency();
        if (json.isJsonPrimitive() && json.getAsJsonPrimitive().isNumber()) {
            fluency.overall = json.getAsNumber();
        }
        return fluency;
    }
}
