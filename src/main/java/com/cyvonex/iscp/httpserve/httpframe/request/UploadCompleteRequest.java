/*
 * Serializable holder for an access token, an app id and a list of key strings, each a public
 * field with a getter and setter.
 */
package com.cyvonex.iscp.httpserve.httpframe.request;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class UploadCompleteRequest implements Serializable {

    public String accessToken;

    public String appId;

    public List<String> keys;


    public String getAccessToken() {
        return this.accessToken;
    }

    public String getAppId() {
        return this.appId;
    }

    public List<String> getKeys() {
        return this.keys;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so edits to it after this call change the
     * request.
     */
    public void setKeys(List<String> keys) {
        this.keys = keys;
    }

}
