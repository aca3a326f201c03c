/*
 * Click listener bound to one adapter position: it records the tap for Sensors Data, then reports
 * a count change for that position to the adapter's listener.
 */
package unnamed;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvonex.fengxiao.app.live.GiftAdapter;

public class GiftItemClickListener implements View.OnClickListener {
    public final GiftAdapter adapter;
    public final int position;

    public GiftItemClickListener(GiftAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        // selectMode is read when the click happens, not at construction: false removes a count at
        // this position, true adds one.
        if (!adapter.selectMode) {
            adapter.listener.onCountRemoved(position);
        } else {
            adapter.listener.onCountAdded(position);
        }
    }

}
