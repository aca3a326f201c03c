/*
 * Holds a user id, an app id and an environment string, with plain getters and setters and no
 * validation.
 */
package com.cyvonex.fengxiao.app.tv;

import androidx.annotation.Keep;

@Keep
public class TVConfig {
    public String userId;
    public String appId;
    public String env;

    public String getAppId() {
        return this.appId;
    }

    public String getEnv() {
        return this.env;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setEnv(String env) {
        this.env = env;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
