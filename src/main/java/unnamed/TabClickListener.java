/*
 * Click handler for the first tab. It records the click with SensorsDataAutoTrackHelper and logs
 * it, gives firstTab the round_btn_blue background and clears the other two, then tells the
 * selector that index 0 was selected. The views change before the callback runs.
 */
package unnamed;

import android.view.View;

import com.cyvonex.fengxiao.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class TabClickListener implements android.view.View.OnClickListener {

    public final TabBar tabBar;
    public final TabBar.TabSelector tabSelector;

    public TabClickListener(final TabBar tabBar, final TabBar.TabSelector tabSelector) {
        this.tabBar = tabBar;
        this.tabSelector = tabSelector;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(final View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        Logger2.logInfo("1被点击了");
        tabBar.firstTab.setBackgroundResource(R.drawable.round_btn_blue);
        // Resource id 0 removes the view's background, leaving only firstTab highlighted.
        tabBar.secondTab.setBackgroundResource(0);
        tabBar.thirdTab.setBackgroundResource(0);
        tabSelector.onTabSelected(0);
    }
}
