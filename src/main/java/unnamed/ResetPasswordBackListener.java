/*
 * Click listener that reports each click to the Sensors analytics auto-track helper and then
 * finishes the reset-password activity, whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvonex.fengxiao.app.login.activity.ResetPasswordActivity;

public class ResetPasswordBackListener implements View.OnClickListener {

    public final ResetPasswordActivity activity;

    public ResetPasswordBackListener(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        activity.finish();
    }
}
