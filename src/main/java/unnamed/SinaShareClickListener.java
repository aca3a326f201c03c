/*
 * Share button handler for the Sina channel. It reports the click to Sensors Data analytics, then
 * sets the activity's share data to Sina and shares through it.
 */
package unnamed;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvonex.app.share.controller.ShareEntryActivity;
import com.cyvonex.app.share.model.ShareChannel;

public class SinaShareClickListener implements View.OnClickListener{
  public final ShareEntryActivity activity;
  
  public SinaShareClickListener(ShareEntryActivity activity) {
    this.activity = activity;
  }
  
  @Override
  @SensorsDataInstrumented
  public void onClick(View view) {
     // Tracking comes first, so the click is recorded before sharing starts.
     SensorsDataAutoTrackHelper.trackViewOnClick(view);
    activity.getShareData().setShareChannel(ShareChannel.sina);
    // Reads back the channel that was just set, which is Sina.
    activity.shareMessage2Channel(activity.getShareData().getShareChannel());
  }
}
