// Stand-in for the speech vendor's com.lanvatia.cube.pattern.Provision (served by no registry): the
// path of the licence (provision) file in the engine's create parameters.
package com.lanvatia.cube.pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class Provision {
    public String provisionPath;

    public String getProvisionPath() { return provisionPath; }
    public void setProvisionPath(String provisionPath) { this.provisionPath = provisionPath; }

    public JSONObject toJsonObject() throws JSONException {
        return new JSONObject().put("provision", provisionPath);
    }
}
