// Stand-in for the speech vendor's com.lanvatia.cube.pattern.Key (served by no registry): the licence
// keys (appKey, secretKey) in the engine's create parameters. None is issued for this build.
package com.lanvatia.cube.pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class Key {
    public String appKey;
    public String secretKey;

    public String getAppKey() { return appKey; }
    public void setAppKey(String appKey) { this.appKey = appKey; }
    public String getSecretKey() { return secretKey; }
    public void setSecretKey(String secretKey) { this.secretKey = secretKey; }

    public JSONObject toJsonObject() throws JSONException {
        return new JSONObject().put("appKey", appKey).put("secretKey", secretKey);
    }
}
