/*
 * Turns the engine's rhythm value into a Result.Rhythm: null or JSON null gives null, an object is
 * handed back to Gson as a Result.Rhythm, and a number becomes a new Rhythm whose overall holds
 * it.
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
public class RhythmParser implements JsonDeserializer<Result.Rhythm> {
    /**
     * An object is read field by field; a bare number is taken as the overall rhythm score.
     */
    @Override
    public Result.Rhythm deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        if (json.isJsonObject()) {
            return context.deserialize(json, Result.Rhythm.class);
        }
        // A string or array lands here too and yields a Rhythm with overall unset; e.g. 72 gives
        // overall 72.
        Result.Rhythm rhythm = new Result.Rhythm();
        if (json.isJsonPrimitive() && json.getAsJsonPrimitive().isNumber()) {
            rhythm.overall = json.getAsNumber();
        }
        return rhythm;
    }
}
