/*
 * Click handler for the share screen. It reports the clicked view to SensorsDataAutoTrackHelper
 * first and then finishes ShareEntryActivity, so the click is recorded before the screen closes.
 */
package unnamed;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvonex.app.share.controller.ShareEntryActivity;

public class ShareCloseListener implements android.view.View.OnClickListener {
  public final ShareEntryActivity shareEntryActivity;

  public ShareCloseListener(final ShareEntryActivity shareEntryActivity) {
    this.shareEntryActivity = shareEntryActivity;
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(final View v) {
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
    shareEntryActivity.finish();
  }
}
