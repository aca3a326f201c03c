// Stand-in for the QQ open SDK's com.tencent.tauth.Tencent (served by no registry): hands a Qzone
// share to the QQ app (com.tencent.mobileqq) for a result, and turns that result into the
// listener's calls. The QQ app itself is not rebuilt.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    public static final String ACTION_SHARE_TO_QZONE = "com.tencent.mobileqq.action.SHARE_TO_QZONE";
    public static final int REQUEST_QZONE_SHARE = 2001;

    public final String appId;
    public final Context context;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        Intent intent = new Intent(ACTION_SHARE_TO_QZONE).setPackage(QQ_PACKAGE)
                .putExtras(params).putExtra("appid", appId);
        activity.startActivityForResult(intent, REQUEST_QZONE_SHARE);
    }

    /**
     * The QQ app's answer to a share: OK completes it with the answer's extras, CANCELED cancels
     * it, any other code fails. Returns false for a request that was not a Qzone share.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_QZONE_SHARE || listener == null) {
            return false;
        }
        if (resultCode == Activity.RESULT_OK) {
            listener.onComplete(data == null ? null : data.getExtras());
        } else if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCancel();
        } else {
            listener.onError(new UiError(resultCode, "share failed", null));
        }
        return true;
    }
}
