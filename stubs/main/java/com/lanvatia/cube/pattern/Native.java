// Stand-in for the speech vendor's com.lanvatia.cube.pattern.Native (served by no registry): the local
// engine's resources in the engine's create parameters.
package com.lanvatia.cube.pattern;

import com.lanvatia.cube.NativeResource;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Native {
    public List<NativeResource> nativeResources;
    public boolean enable = true;

    public Native(List<NativeResource> nativeResources) {
        this.nativeResources = nativeResources;
    }

    public List<NativeResource> getNativeResources() { return nativeResources; }
    public void setNativeResources(List<NativeResource> nativeResources) { this.nativeResources = nativeResources; }
    public boolean isEnable() { return enable; }
    public void setEnable(boolean enable) { this.enable = enable; }

    public JSONObject toJsonObject() throws JSONException {
        JSONObject json = new JSONObject();
        if (nativeResources != null) {
            for (NativeResource resource : nativeResources) {
                json.put(resource.getCoreType().getType(), new JSONObject().put("res", resource.toString()));
            }
        }
        return json;
    }
}
