/*
 * Holds a list of keys, a request token string and an integer type as public fields, each with a
 * plain getter and setter, and the whole object can go through Java serialization.
 */
package com.cyvonex.fengxiao.base.vvos.bean;

import java.io.Serializable;
import java.util.List;

public class VKFGetTokenRequestBean implements Serializable {

    /**
     * Stores the list reference passed to setKeys without copying it, so later changes the caller
     * makes to that list show up here.
     */
    public List<String> keys;
    public String requestToken;
    public int type;

    public List<String> getKeys() {
        return keys;
    }

    public String getRequestToken() {
        return requestToken;
    }

    public int getType() {
        return type;
    }

    public void setKeys(List<String> keys) {
        this.keys = keys;
    }

    public void setRequestToken(String requestToken) {
        this.requestToken = requestToken;
    }

    public void setType(int type) {
        this.type = type;
    }
}
