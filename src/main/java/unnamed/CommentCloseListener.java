/*
 * Handles a click on the close control of a CommentFragment by recording the click for analytics,
 * logging it and invoking the fragment's close callback.
 */
package unnamed;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvonex.fengxiao.app.live.CommentFragment;

public class CommentCloseListener implements View.OnClickListener {

    public final CommentFragment fragment;

    public CommentCloseListener(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        Logger2.logInfo("退出点击了");

        // With no closeCall set, the click is only tracked and logged.
        if (fragment.closeCall != null) {
            fragment.closeCall.close();
        }
    }
}
