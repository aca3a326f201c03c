// Stand-in for the speech vendor's com.lanvatia.cube.pattern.Prof (served by no registry): the engine's
// profiling output in the engine's create parameters.
package com.lanvatia.cube.pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class Prof {
    public boolean enable;
    public String output;

    public boolean isEnable() { return enable; }
    public void setEnable(boolean enable) { this.enable = enable; }
    public String getOutput() { return output; }
    public void setOutput(String output) { this.output = output; }

    public JSONObject toJsonObject() throws JSONException {
        return new JSONObject().put("enable", enable ? 1 : 0).put("output", output);
    }
}
