// Stand-in for the Weibo SDK's com.sina.weibo.sdk.share.WbShareHandler (served by no registry):
// hands a post to the Weibo app (com.sina.weibo) for a result and reads the app's answer. The
// Weibo app itself is not rebuilt.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {
    public static final String WEIBO_PACKAGE = "com.sina.weibo";
    public static final String ACTION_SHARE = "com.sina.weibo.action.SHARE";
    public static final int REQUEST_SHARE = 2002;
    /** Extra of the Weibo app's answer: 0 shared, 1 cancelled, anything else failed. */
    public static final String EXTRA_ERRCODE = "errcode";
    public static final int ERRCODE_OK = 0;
    public static final int ERRCODE_CANCEL = 1;
    public static final int ERRCODE_FAIL = 2;

    public final Activity activity;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    /**
     * Starts the Weibo app with the post's text; its answer comes back to the activity's
     * onActivityResult, which hands it to doResultIntent.
     */
    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        Intent intent = new Intent(ACTION_SHARE).setPackage(WEIBO_PACKAGE);
        if (message.textObject != null) {
            intent.putExtra(Intent.EXTRA_TEXT, message.textObject.text);
        }
        activity.startActivityForResult(intent, REQUEST_SHARE);
    }

    /**
     * Reads the Weibo app's answer; no answer (the user came back) counts as cancelled.
     */
    public void doResultIntent(Intent data, WbShareCallback callback) {
        int errcode = data == null ? ERRCODE_CANCEL : data.getIntExtra(EXTRA_ERRCODE, ERRCODE_FAIL);
        if (errcode == ERRCODE_OK) {
            callback.onWbShareSuccess();
        } else if (errcode == ERRCODE_CANCEL) {
            callback.onWbShareCancel();
        } else {
            callback.onWbShareFail();
        }
    }
}
