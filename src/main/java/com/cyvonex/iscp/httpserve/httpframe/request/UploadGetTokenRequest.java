/*
 * Serializable holder for an app id, a list of key strings and a request token, each a public
 * field with a getter and setter.
 */
package com.cyvonex.iscp.httpserve.httpframe.request;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class UploadGetTokenRequest implements Serializable {

    public String appId;

    public List<String> keys;

    public String requestToken;


    public String getAppId() {
        return this.appId;
    }

    public List<String> getKeys() {
        return this.keys;
    }

    public String getRequestToken() {
        return this.requestToken;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * Stores the caller's list by reference, so later changes to it change this request too.
     */
    public void setKeys(List<String> keys) {
        this.keys = keys;
    }

    public void setRequestToken(String requestToken) {
        this.requestToken = requestToken;
    }

}
