// Stand-in for the speech vendor's com.lanvatia.cube.param.CoreParam (served by no registry): what
// engine creation and launch parameters share.
package com.lanvatia.cube.param;

import org.json.JSONException;

public abstract class CoreParam {
    public boolean online;
    public String jsonConfig;
    public final Config config = new Config();

    public static class Config {
        public String appKey;
        public String secretKey;
        public String userId;

        public void setAppKey(String appKey) {
            this.appKey = appKey;
        }

        public void setSecretKey(String secretKey) {
            this.secretKey = secretKey;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public Config getConfig() {
        return config;
    }

    public void setJsonConfig(String jsonConfig) {
        this.jsonConfig = jsonConfig;
    }

    public String getCoreCreateParams() throws JSONException {
        return jsonConfig;
    }

    public String getCoreLaunchParams() throws JSONException {
        return jsonConfig;
    }
}
