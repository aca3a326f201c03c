/*
 * Data holder pairing an access token string with a map of string keys to string values.
 */
package com.cyvonex.iscp.httpserve.httpframe.model;

import androidx.annotation.Keep;

import java.util.Map;

@Keep
public class TokenResponse  {

    public String accessToken;

    public Map<String, String> keys;

    public String getAccessToken() {
        return this.accessToken;
    }

    public Map<String, String> getKeys() {
        return this.keys;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setKeys(Map<String, String> keys) {
        // Stores the caller's map itself, so later edits to that map show through getKeys.
        this.keys = keys;
    }

}
