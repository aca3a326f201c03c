package com.cyvonex.libraryeva.lanvatia.model;

import androidx.annotation.Keep;

/**
 * The engine's answer as Gson reads it: the scores sit under "result".
 */
@Keep
public class LanvatiaResult {
    /**
     * Starts non-null, so an answer without a "result" key keeps an empty Result.
     */
    public Result result = new Result();
}
