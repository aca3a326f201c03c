// Stand-in for the speech vendor's com.lanvatia.cube.output.JsonMessage (served by no registry): one
// JSON message of the engine.
package com.lanvatia.cube.output;

public class JsonMessage {
    public final String jsonText;

    public JsonMessage(String jsonText) {
        this.jsonText = jsonText;
    }

    public JsonResult toJsonResult() {
        return new JsonResult(jsonText);
    }
}
