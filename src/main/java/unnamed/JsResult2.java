/*
 * Holds a JS call result: an int code, an optional message and JSON data; the two-argument
 * constructor leaves message null.
 */
package unnamed;

import org.json.JSONObject;

public class JsResult2 {
    public int code;
    public String message;
    public JSONObject data;

    public JsResult2(int code, JSONObject data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public JsResult2(int code, String message, JSONObject data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }
}
