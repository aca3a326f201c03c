/*
 * Goes on with or stops a Qzone share on Share2QzoneActivity once the click-tracking step reports
 * back.
 */
package unnamed;

import android.view.View;

import com.cyvonex.app.share.controller.Share2QzoneActivity;
import com.cyvonex.app.share.model.ShareChannel;
import com.cyvonex.app.share.model.ShareResult;

/**
 * Goes on with a Qzone share once its click is recorded; a failed record ends it.
 */
public class QzoneShareCallback implements ShareUtils.ShareCallback {

  public final Share2QzoneActivity activity;

  public QzoneShareCallback(Share2QzoneActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTrackContinue() {
    // Both callbacks return early once the activity is finished, so a late reply never touches a
    // closed screen.
    if (activity.mFinished) {
      return;
    }
    activity.shareToQzone();
  }

  @Override
  public void onTrackFailed() {
    if (activity.mFinished) {
      return;
    }
    // The loading view is hidden first, then a failure dialog for the qqzone channel is shown.
    activity.mLoadingView.setVisibility(View.GONE);
    ShareUtils.getInstance(activity).showTrackFailedDialog2(activity, ShareChannel.qqzone, ShareResult.FAILED);
  }
}
