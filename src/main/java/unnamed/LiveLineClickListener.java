/*
 * Click handler that reports the click to analytics, picks line index 0 in the live activity, and
 * then closes that activity's dialog.
 */
package unnamed;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvonex.fengxiao.app.live.LiveActivity;

public class LiveLineClickListener implements View.OnClickListener {
    public final LiveActivity activity;

    public LiveLineClickListener(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        // The line is chosen before the dialog is dismissed.
        activity.onLineChosed(0);
        activity.dialog.dismiss();
    }
}
