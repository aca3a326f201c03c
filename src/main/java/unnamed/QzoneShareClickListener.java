/*
 * Handles the share picker's Qzone button. After reporting the tap to analytics, it stores qqzone
 * as the channel on the activity's share data, then reads that stored channel back for
 * shareMessage2Channel, so the channel must be set before the share call.
 */
package unnamed;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvonex.app.share.controller.ShareEntryActivity;
import com.cyvonex.app.share.model.ShareChannel;

/**
 * The picker's Qzone button: stores the channel on the share data, then shares to it.
 */
public class QzoneShareClickListener implements View.OnClickListener {
  public final ShareEntryActivity activity;

  public QzoneShareClickListener(ShareEntryActivity activity) {
    this.activity = activity;
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View view) {
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
    activity.getShareData().setShareChannel(ShareChannel.qqzone);
    activity.shareMessage2Channel(activity.getShareData().getShareChannel());
  }
}
