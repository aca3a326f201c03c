/*
 * Continuation for a tracked Qzone share that already succeeded. After tracking, onTrackContinue
 * hides the loading view, may show a success toast, reports SUCCESS for qqzone to ShareManager and
 * closes the screen. onTrackFailed hides the loading view and hands off to the track-failed
 * dialog.
 */
package unnamed;

import android.view.View;

import com.cyvonex.app.share.controller.Share2QzoneActivity;
import com.cyvonex.app.share.model.ShareChannel;
import com.cyvonex.app.share.model.ShareResult;
import com.cyvonex.app.share_sdk.R;

/**
 * Ends a Qzone share that succeeded once its record is done: reports the success, or first shows
 * that the record failed.
 */
public class ShareCallback implements ShareUtils.ShareCallback {

    public final QzoneShareListener listener;

    public ShareCallback(QzoneShareListener listener) {
        this.listener = listener;
    }

    @Override
    public void onTrackContinue() {
        Share2QzoneActivity activity = listener.activity;
        // A screen already marked finished is left alone, so a tracking answer that arrives after
        // the screen ended changes nothing.
        if (activity.mFinished) {
            return;
        }
        activity.mLoadingView.setVisibility(View.GONE);
        if (activity.getShareData().isToastEnabled()) {
            ToastUtil.showToast(activity, activity.getString(R.string.lib_share_errcode_success));
        }
        ShareManager.getInstance().notifyResult(ShareChannel.qqzone, ShareResult.SUCCESS);
        activity.finish();
    }

    @Override
    public void onTrackFailed() {
        Share2QzoneActivity activity = listener.activity;
        if (activity.mFinished) {
            return;
        }
        activity.mLoadingView.setVisibility(View.GONE);
        // Still passes SUCCESS, since the share itself went through and only its record failed.
        ShareUtils.getInstance(activity).showTrackFailedDialog2(activity, ShareChannel.qqzone, ShareResult.SUCCESS);
    }
}
