/*
 * Closes the set-password screen on click. It reports the click to the analytics auto-tracker
 * first, so the event is recorded before the activity finishes.
 */
package unnamed;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvonex.fengxiao.app.login.activity.SetPasswordActivity;

public class SetPasswordClickListener implements View.OnClickListener {

    public final SetPasswordActivity activity;

    public SetPasswordClickListener(SetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        this.activity.finish();
    }
}
