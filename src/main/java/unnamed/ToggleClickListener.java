/*
 * Records the click for analytics, clears the first and second tab backgrounds, marks the third
 * tab as selected and tells the selector that index 2 was chosen.
 */
package unnamed;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ToggleClickListener implements View.OnClickListener {
    public final TabBar.TabSelector listener;
    public final TabBar group;

    public ToggleClickListener(TabBar group, TabBar.TabSelector listener) {
        this.group = group;
        this.listener = listener;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        // Background 0 removes any drawable, so only the third tab keeps a highlight.
        group.firstTab.setBackgroundResource(0);
        group.secondTab.setBackgroundResource(0);
        // selected tab background drawable
        group.thirdTab.setBackgroundResource(R.drawable.tab_selected_bg);
        listener.onTabSelected(2);
    }
}
