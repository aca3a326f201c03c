package unnamed;

import com.cyvonex.fengxiao.app.tv.TVRoomActivity;

import org.json.JSONObject;

/**
 * Hands a page's JSON result on as text to onCallback, which drops it unless overridden; the room
 * activity is kept but not used.
 */
public class JsCallbackHandler implements JsMethodCallback {

    public final TVRoomActivity activity;

    public JsCallbackHandler(TVRoomActivity activity) {
        this.activity = activity;
    }

    public JsCallbackHandler() {
        this(null);
    }

    public void onCallback(String data) {
    }

    @Override
    public void onJsonResult(JSONObject result) {
        onCallback(result == null ? null : result.toString());
    }
}
