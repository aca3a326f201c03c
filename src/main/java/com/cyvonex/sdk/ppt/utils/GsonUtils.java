/*
 * Shares a single Gson instance through a public static field and getGson.
 */
package com.cyvonex.sdk.ppt.utils;

import com.google.gson.Gson;

public class GsonUtils {
    public static Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }
}
