/*
 * Reports a banner click to analytics, then hands the item this listener was built with to the
 * adapter's item click listener.
 */
package unnamed;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvonex.app.framework.widget.banner.BannerAdapter;

public class BannerClickListener implements View.OnClickListener {
    public final BannerAdapter adapter;
    public final BannerItem listener;

    public BannerClickListener(BannerAdapter adapter, BannerItem listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        // Nothing is called when the adapter has no item click listener set; the listener is
        // looked up once for the check and again for the call.
        if (BannerAdapter.getOnItemClickListener(adapter) != null) {
            BannerAdapter.getOnItemClickListener(adapter).onItemClick(listener);
        }
    }
}
