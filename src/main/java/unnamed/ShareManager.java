/*
 * Runs sharing requests from JS. share takes the current activity from ActivityStack, builds a
 * link-type ShareData from the arguments and opens the "/share/selector" route. The singleton
 * keeps that data and a ShareResultCallback as shared state: the getters read the last ShareData,
 * returning "" or false when it is absent, and notifyResult forwards a channel and result to the
 * stored callback. showSelector must run first for either to have anything, and each later share
 * overwrites both fields.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.taobao.weex.bridge.JSCallback;
import com.cyvonex.android.router.Router;
import com.cyvonex.app.share.model.ShareChannel;
import com.cyvonex.app.share.model.ShareResult;
import com.cyvonex.app.share.model.ShareType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * desc: 对外暴露的分享管理类
 */

public class ShareManager {

    /**
     * Null until showSelector first receives non-null data, and replaced on each later call.
     */
    public ShareData shareData;

    // 保存分享结果的callback
    public ShareCallback2 shareCallback;

    public static ShareManager instance;

    // 获取当前单例的实例
    public static ShareManager getInstance() {
        // Double-checked creation: the lock is taken only while instance is still null.
        if (instance == null) {
            synchronized (ShareManager.class) {
                if (instance == null) {
                    instance = new ShareManager();
                }
            }
        }

        return instance;
    }

    /**
     * 对外分享的统一处理接口，在需要分享的地方直接调用即可
     **/
    public void share(String title, String description, String thumbnail, String link, String toWhere, int track, String trackContent, JSCallback callback) {

        // 当前上下文
        Activity activity = ActivityStack.getCurrentActivity();

        // 容错处理
        if (activity == null) {
            // With no current activity, the callback gets a JsResult2 built from 200, an empty
            // string and {"result":1}, and no selector opens.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("result", 1);
            } catch (JSONException e) {
            }
            if (callback != null) {
                callback.invoke(new JsResult2(
                        200, "", jsonObject));
            }
            return;
        }

        targetPrepare(activity, title, description, thumbnail, link, toWhere, track, trackContent, callback);

    }

    private void targetPrepare(Activity activity, String title, String description, String thumbnail, String link, String target, int track, String trackContent, JSCallback callback) {

        // 自定义的 SHARE_DATA
        ShareData shareData = new ShareData();
        // Null or empty inputs become "", so these fields never hold null. The thumbnail and the
        // track content are passed through unchanged.
        shareData.setResourceUrl(thumbnail);
        shareData.setAppUrl(TextUtils.isEmpty(link) ? "" : link);
        shareData.setTitle(TextUtils.isEmpty(title) ? "" : title);
        shareData.setSubTitle(TextUtils.isEmpty(description) ? "" : description);
        shareData.setShareType(ShareType.link);
        // 容错
        ShareChannel channel = ShareChannel.parseChannel(target);
        // setChannelSpecified(true) is called only for a non-null channel; a null channel is still
        // stored.
        if (null != channel) {
            shareData.setChannelSpecified(true);
        }
        shareData.setShareChannel(channel);
        // Only exactly 1 asks for the share to be recorded; every other value leaves it off.
        shareData.setShareEnabled(track == 1 ? true : false);
        shareData.setDisplayTitle(trackContent);
        shareData.setShowToast(true);

        shareData.setCustomShare(false);

        // Always opens the selector in portrait; ShareResultCallback pairs this manager with the
        // JS callback.
        showSelector(activity, false, shareData, new ShareResultCallback(this, callback));
    }

    public String getShareTitle() {
        // Null data and an empty title both give "".
        if (shareData == null || TextUtils.isEmpty(shareData.getTitle())) {
            return "";
        }
        return shareData.getTitle();
    }

    public String getParentId() {
        if (shareData != null) {
            // This assumes getProperties() is non-null whenever shareData is set; a missing or
            // empty parent_id gives "".
            String app_parent_id = shareData.getProperties().get("parent_id");
            if (!TextUtils.isEmpty(app_parent_id)) {
                return app_parent_id;
            }
        }
        return "";
    }
    public ShareData getShareData() {
        return shareData;
    }

    public String getShareUrl() {
        if (shareData != null) {
            // A missing or empty "$url" property gives "".
            String url = shareData.getProperties().get("$url");
            if (!TextUtils.isEmpty(url)) {
                return url;
            }
        }
        return "";
    }

    public String getDisplayTitle() {
        // Falls back to the share title, which itself falls back to "". For example, no display
        // title and the title "Hi" give "Hi".
        if (shareData == null || TextUtils.isEmpty(shareData.getDisplayTitle())) {
            return getShareTitle();
        }
        return shareData.getDisplayTitle();
    }

    public String getAppKidId(){
        if (shareData != null){
            // A missing or empty app_kid_id property gives "".
            String app_kid_id = shareData.getProperties().get("app_kid_id");
            if (!TextUtils.isEmpty(app_kid_id)){
                return app_kid_id;
            }
        }
        return "";
    }

    public String getResourceUrl() {
        if (shareData == null || TextUtils.isEmpty(shareData.getResourceUrl())) {
            return "";
        }
        return shareData.getResourceUrl();
    }

    public boolean isShareEnabled() {
        // Returns false before any share has stored data.
        if (shareData != null) {
            return shareData.isShareEnabled();
        }
        return false;
    }

    /**
     * 展示自定义的分享选择面板
     */
    public final void showSelector(Context context, boolean isLandscape, ShareData shareData, ShareCallback2 callback) {
        // Null data fails at once: the callback gets ShareResult.FAILED with a null channel, and
        // the stored data and callback keep their earlier values.
        if (shareData == null) {
            if (callback != null) {
                callback.onShareResult(null, ShareResult.FAILED);
            }
            return;
        }

        // Stored before navigation, so the getters and notifyResult see this share.
        this.shareData = shareData;
        this.shareCallback = callback;

        RouteRequest builder = Router.getInstance().build("/share/selector");
        builder.putBoolean("isLandscape", isLandscape);

        builder.navigate(context);
    }

    /**
     * 通知分享结果
     */
    public void notifyResult(ShareChannel channel, ShareResult result) {
        // Does nothing before any selector has been shown. The callback is never cleared, so
        // repeated calls reach it again.
        if (shareCallback != null) {
            shareCallback.onShareResult(channel, result);
        }
    }

}
