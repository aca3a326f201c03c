/*
 * Handles a click on the share picker's WeChat friend button: it records the click for analytics,
 * stores the wechat channel on the activity's share data, then shares to that channel.
 */
package unnamed;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvonex.app.share.controller.ShareEntryActivity;
import com.cyvonex.app.share.model.ShareChannel;

/**
 * The picker's WeChat friend button: stores the channel on the share data, then shares to it.
 */
public class WeChatFriendClickListener implements View.OnClickListener {
  public final ShareEntryActivity activity;

  public WeChatFriendClickListener(ShareEntryActivity activity) {
    this.activity = activity;
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View view) {
    // The click is recorded before any share work starts.
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
    activity.getShareData().setShareChannel(ShareChannel.wechat);
    // The channel is read back from the share data, so the share goes to the channel just stored
    // there.
    activity.shareMessage2Channel(activity.getShareData().getShareChannel());
  }
}
