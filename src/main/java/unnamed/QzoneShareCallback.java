package unnamed;

import com.cyvonex.app.share.controller.Share2QzoneActivity;

/**
 * Share callback that keeps the Qzone share activity it reports to.
 */
public class QzoneShareCallback implements ShareHelper.ShareCallback {

  public final Share2QzoneActivity activity;

  public QzoneShareCallback(Share2QzoneActivity activity) {
    this.activity = activity;
  }
}
