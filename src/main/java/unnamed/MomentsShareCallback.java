/*
 * Callback for the click-recording step of a moments share on the WeChat share screen. Both
 * outcomes return at once if the activity has finished, so a late answer does nothing to a closed
 * screen.
 */
package unnamed;

import android.view.View;

import com.cyvonex.app.share.controller.Share2WeChatActivity;
import com.cyvonex.app.share.model.ShareChannel;
import com.cyvonex.app.share.model.ShareResult;

/**
 * Goes on with a WeChat moments share once its click is recorded; a failed record ends it.
 */
public class MomentsShareCallback implements ShareUtils.ShareCallback {

    public final Share2WeChatActivity activity;

    public MomentsShareCallback(Share2WeChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTrackContinue() {
        if (activity.mFinished) {
            return;
        }
        activity.shareToWX(1);
    }

    @Override
    public void onTrackFailed() {
        if (activity.mFinished) {
            return;
        }
        // The loading view is hidden before the failure dialog, which reports the moments channel
        // with a FAILED result.
        activity.mLoadingView.setVisibility(View.GONE);
        ShareUtils.getInstance(activity).showTrackFailedDialog2(activity, ShareChannel.moments, ShareResult.FAILED);
    }
}
