package unnamed;

import com.cyvonex.fengxiao.app.tv.TVRoomActivity;

import org.json.JSONObject;

/**
 * Keeps the room activity but drops every JSON result it is given.
 */
public class JsCallbackHandler implements JsMethodCallback {

    public final TVRoomActivity activity;

    public JsCallbackHandler(TVRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onJsonResult(JSONObject result) {
        // Results are ignored.
    }
}
