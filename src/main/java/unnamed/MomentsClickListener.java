/*
 * Reports the click to Sensors analytics first, then sets the channel. The channel is read back
 * from the share data rather than passing moments directly, which keeps the share tied to what was
 * stored.
 */
package unnamed;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvonex.app.share.controller.ShareEntryActivity;
import com.cyvonex.app.share.model.ShareChannel;

/**
 * The picker's WeChat moments button: stores the channel on the share data, then shares to it.
 */
public class MomentsClickListener implements View.OnClickListener {
  public final ShareEntryActivity activity;

  public MomentsClickListener(ShareEntryActivity activity) {
    this.activity = activity;
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View view) {
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
    // This must come before the share call, which reads the channel from the same share data.
    activity.getShareData().setShareChannel(ShareChannel.moments);
    activity.shareMessage2Channel(activity.getShareData().getShareChannel());
  }
}
