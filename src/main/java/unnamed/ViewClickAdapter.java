/*
 * Click listener that reports each click to analytics and then passes it on to the given handler.
 */
package unnamed;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ViewClickAdapter implements View.OnClickListener {
    public final ClickHandler callback;

    public ViewClickAdapter(ClickHandler callback) {
        this.callback = callback;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Tracking runs before the handler, so the click is recorded even if the handler throws.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        callback.handleClick();
    }
}
