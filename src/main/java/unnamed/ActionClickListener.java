/*
 * Click listener that first reports each tap to Sensors Data auto-tracking and then passes the
 * click to the static ActionHandler.handleClick with the handler given at construction.
 */
package unnamed;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ActionClickListener implements View.OnClickListener {
    public final ActionHandler handler;

    public ActionClickListener(ActionHandler handler) {
        this.handler = handler;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Tracking runs before handling, so a tap is recorded even if handleClick throws.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        ActionHandler.handleClick(handler);
    }

}
