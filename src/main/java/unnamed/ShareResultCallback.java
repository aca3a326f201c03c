package unnamed;

import com.cyvonex.app.share.model.ShareChannel;
import com.cyvonex.app.share.model.ShareResult;
import com.taobao.weex.bridge.JSCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands a share's outcome back to the page that asked for it: code 200 with the result's ordinal
 * (0 success, 1 failed, 2 cancel) and the channel name.
 */
public class ShareResultCallback implements ShareCallback2 {

    public final ShareManager manager;
    public final JSCallback callback;

    public ShareResultCallback(ShareManager manager, JSCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onShareResult(ShareChannel channel, ShareResult result) {
        // Without a page callback there is no one to answer, so the result is dropped.
        if (callback == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("result", result.ordinal());
            jsonObject.put("channel", ShareChannel.parseChannel(channel));
        } catch (JSONException e) {
        }
        // Code 200 goes out even when a put failed; the page then gets only the fields set before
        // it.
        callback.invoke(new JsResult2(200, "", jsonObject));
    }
}
