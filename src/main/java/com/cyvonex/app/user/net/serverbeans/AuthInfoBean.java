/*
 * Holds a token and an untyped setcookie list whose items are plain Objects, so readers must cast
 * or inspect each one; kept through code shrinking.
 */
package com.cyvonex.app.user.net.serverbeans;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class AuthInfoBean {

    public String token;
    public List<Object> setcookie;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public List<Object> getSetcookie() {
        return setcookie;
    }

    public void setSetcookie(List<Object> setcookie) {
        this.setcookie = setcookie;
    }
}
