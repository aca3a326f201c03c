/*
 * Click handler on the environment selection screen. Its only action is to report the click to the
 * analytics auto-tracker.
 */
package unnamed;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvonex.app.debug.config.view.SelectEnvActivity;

public class SelectEnvClickListener implements View.OnClickListener {

    public final SelectEnvActivity activity;

    public SelectEnvClickListener(SelectEnvActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }
}
