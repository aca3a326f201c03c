/*
 * Click handler for a chat fragment's send button that records the click for analytics, asks the
 * fragment to send a gift, then disables the send button.
 */
package unnamed;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvonex.fengxiao.app.H5AndNative.ChatFragment;

public class SendClickListener implements View.OnClickListener {

    public final ChatFragment fragment;

    public SendClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Tracking runs first, so the click is recorded even if sendGift throws.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        fragment.sendGift();
        fragment.sendBtn.setEnabled(false);
    }
}
