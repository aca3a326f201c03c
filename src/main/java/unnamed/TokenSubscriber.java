/*
 * Subscriber to the upload service's token request. onNext converts the untyped response to JSON
 * and takes data.accessToken only when status is "1" and data is present. It then always calls
 * ImageUploader.delegateFetch with that token, the key bean, activity, bucket names, keys and
 * callback. onError runs the base handling, then calls callback.onFail.
 */
package unnamed;

import com.cyvonex.fengxiao.base.view.BaseActivity;
import com.cyvonex.fengxiao.base.vvos.bean.VKFGetTokenRequestBean;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes the upload service's access token and goes on to upload the keys; a refused or failed
 * request ends the upload with onFail.
 */
public class TokenSubscriber extends BaseSubscriber<Object> {
    public final UploadCallback2<Map<String, String>> callback;
    public final List<String> keys;
    public final VKFGetTokenRequestBean keyBean;
    public final BaseActivity activity;
    public final List<String> bucketNames;

    public TokenSubscriber(UploadCallback2<Map<String, String>> callback, List<String> keys, VKFGetTokenRequestBean keyBean, BaseActivity activity, List<String> bucketNames) {
        this.callback = callback;
        this.keys = keys;
        this.keyBean = keyBean;
        this.activity = activity;
        this.bucketNames = bucketNames;
    }

    @Override
    public void onNext(Object o) {
        String accessToken = null;
        try {
            // The response comes untyped, so it is turned into JSON text with Gson and parsed
            // again to read its fields.
            JSONObject jsonObject = new JSONObject(GsonHelper.getGson().toJson(o));
            JSONObject data = jsonObject.optJSONObject("data");
            // status is compared as the string "1".
            if ("1".equals(jsonObject.optString("status")) && data != null) {
                accessToken = data.optString("accessToken");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This runs even when the token is still null, after a refused status, missing data or a
        // parse error.
        ImageUploader.delegateFetch(accessToken, keyBean, activity, bucketNames, keys, callback);
    }

    @Override
    public void onError(Throwable e) {
        // The base handling runs first; then the callback hears the failure.
        super.onError(e);
        callback.onFail();
    }
}
