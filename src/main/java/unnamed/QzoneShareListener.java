/*
 * Receives the outcome of a Qzone share started by Share2QzoneActivity and turns it into
 * analytics, toasts and a result for ShareManager. Success always records an app_trigger event,
 * then either hands off to ShareUtils.trackTrigger with a ShareCallback while the loading view
 * shows, or reports SUCCESS and closes the activity at once. Error and cancel report FAILED or
 * CANCEL and close it.
 */
package unnamed;

import android.view.View;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.cyvonex.app.share.controller.Share2QzoneActivity;
import com.cyvonex.app.share.model.ShareChannel;
import com.cyvonex.app.share.model.ShareResult;
import com.cyvonex.app.share_sdk.R;

import org.json.JSONException;
import org.json.JSONObject;

public class QzoneShareListener implements IUiListener {

    public final Share2QzoneActivity activity;

    public QzoneShareListener(Share2QzoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Object o) {

        /*------sensor-------*/
        JSONObject sensorObject = new JSONObject();
        // A JSONException stops the remaining puts, but the event is still sent with the fields
        // added so far.
        try {
            sensorObject.put("trigger_id", "parent_app_pickshare_success_trigger");
            sensorObject.put("trigger_content", ShareManager.getInstance().getShareTitle());
            sensorObject.put("sharechannel_id", "sharechannel_Qzone");
            sensorObject.put("$url", ShareManager.getInstance().getShareUrl());
            sensorObject.put("app_kid_id", ShareManager.getInstance().getAppKidId());
        } catch (JSONException e) {
            // ignore
        }
        SensorsTracker.trackEvent("app_trigger", sensorObject);
        /*------sensor-------*/

        if (ShareManager.getInstance().isShareEnabled()) {
            // The result and the finish are left to the ShareCallback holding this listener.
            activity.mLoadingView.setVisibility(View.VISIBLE);
            // ShareCallback is given this listener, and through its activity field it can reach
            // the activity and its loading view.
            ShareUtils.getInstance(activity).trackTrigger(activity, "sharechannel_Qzone",
                    ShareManager.getInstance().getDisplayTitle(),
                    ShareManager.getInstance().getShareUrl(),
                    ShareManager.getInstance().getAppKidId(),
                    ShareManager.getInstance().getParentId(),
                    new ShareCallback(this));
        } else {
            // The success toast shows only when the share data enables toasts, and the result is
            // reported before finish.
            if (activity.getShareData().isToastEnabled()) {
                ToastUtil.showToast(activity, activity.getString(R.string.lib_share_errcode_success));
            }

            ShareManager.getInstance().notifyResult(ShareChannel.qqzone, ShareResult.SUCCESS);
            activity.finish();
        }
    }

    @Override
    public void onError(UiError uiError) {

        // Error uses the same toast switch but shows the deny message, then reports FAILED before
        // finishing.
        if (activity.getShareData().isToastEnabled()) {
            ToastUtil.showToast(activity, activity.getString(R.string.lib_share_errcode_deny));
        }
        ShareManager.getInstance().notifyResult(ShareChannel.qqzone, ShareResult.FAILED);
        activity.finish();
    }

    @Override
    public void onCancel() {
        // Cancel shows no toast and sends no analytics event.
        ShareManager.getInstance().notifyResult(ShareChannel.qqzone, ShareResult.CANCEL);
        activity.finish();
    }
}
