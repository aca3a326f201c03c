/*
 * Click handler for the chat panel. It records the click with the Sensors analytics helper, then
 * asks the chat fragment to show its expression panel by passing true to showExp.
 */
package unnamed;

import android.view.View;

import com.cyvonex.fengxiao.app.H5AndNative.ChatFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Opens the chat panel's expressions.
 */
public class ExpChangeClickListener implements View.OnClickListener {
    public final ChatFragment fragment;

    public ExpChangeClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Tracking runs before showExp, so the click is recorded first.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        fragment.showExp(true);
    }
}
