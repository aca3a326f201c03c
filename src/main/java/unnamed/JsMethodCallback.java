/*
 * Single-method callback that receives a JSONObject.
 */
package unnamed;

import org.json.JSONObject;

public interface JsMethodCallback {
    void onJsonResult(JSONObject json);
}
