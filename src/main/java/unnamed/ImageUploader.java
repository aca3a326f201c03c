/*
 * Requests upload tokens for files. requestToken builds a token request with a random id and asks
 * the token API, with the subscription disposed by the activity lifecycle; its subscriber gets the
 * callback, both lists, the request bean and the activity. fetchTokenByKeys checks its inputs and
 * hands the bucket names and keys to the upload client, with a ReportRequest carrying the request
 * bean, keys and callback.
 */
package unnamed;

import android.text.TextUtils;

import com.cyvonex.fengxiao.base.view.BaseActivity;
import com.cyvonex.fengxiao.base.vvos.bean.VKFGetTokenRequestBean;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ImageUploader {


    /**
     * Raw-typed entry that forwards its arguments unchanged to fetchTokenByKeys.
     */
    public static void delegateFetch(String accessToken, VKFGetTokenRequestBean keyBean, BaseActivity activity, List bucketNames, List keys, UploadCallback2 callBack) {
        fetchTokenByKeys(accessToken, keyBean, activity, bucketNames, keys, callBack);
    }

    public static void fetchTokenByKeys(String accessToken, VKFGetTokenRequestBean keyBean, BaseActivity activity, List<String> bucketNames, List<String> keys, UploadCallback2<Map<String, String>> callBack) {
        // Each invalid input ends with onFail and no request: an empty access token, or a null or
        // empty bucket list or key list.
        if (TextUtils.isEmpty(accessToken)) {
            callBack.onFail();
            return;
        }
        if (bucketNames == null || bucketNames.isEmpty()) {
            callBack.onFail();
            return;
        }
        if (keys == null || keys.isEmpty()) {
            callBack.onFail();
            return;
        }

        UploadClient.getInstance(activity).requestTokens(accessToken, bucketNames, keys, new ReportRequest(keyBean, keys, callBack));
    }

    /**
     * 按keys请求token
     */
    public static void requestToken(BaseActivity activity, String localFilePath, String remoteFileKey, UploadCallback2<Map<String, String>> callback) {
        // A random UUID with its dashes removed is a 32-character hex string, so each call gets a
        // fresh request id.
        String requestToken = RequestTokenBuilder.build(UUID.randomUUID().toString().replaceAll("-", ""), "fengxiao_android_1.2.8.0");

        // Each list holds a single entry.
        List<String> bucketNames = new ArrayList<>();
        bucketNames.add(remoteFileKey);

        List<String> keys = new ArrayList<>();
        keys.add(localFilePath);

        VKFGetTokenRequestBean vkfGetTokenRequestBean = new VKFGetTokenRequestBean();
        vkfGetTokenRequestBean.setKeys(keys);
        vkfGetTokenRequestBean.setRequestToken(requestToken);
        vkfGetTokenRequestBean.setType(2);

        // AutoDispose ties the subscription to the activity lifecycle and disposes it at the
        // matching end event, so the callback is not reached after that.
        ApiClient.getRetrofit().create(TokenApi.class)
                .getToken(vkfGetTokenRequestBean)
                .compose(SchedulerTransformer.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))
                .subscribe(new TokenSubscriber(callback, keys, vkfGetTokenRequestBean, activity, bucketNames));
    }
}
