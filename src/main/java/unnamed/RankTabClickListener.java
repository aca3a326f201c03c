package unnamed;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvonex.fengxiao.app.live.rank.RankFragment;

public class RankTabClickListener implements View.OnClickListener {

    private final RankFragment fragment;

    public RankTabClickListener(RankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The click is reported to Sensors Analytics before any handling.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        // The refresh callback fires for every click, whichever tab was tapped.
        if (fragment.rankCallBack != null) {
            fragment.rankCallBack.onRankRefresh();
        }

        // These IDs are resource IDs for the two tabs. Each branch enables the other tab's
        // text view so the tapped one reads as selected.
        if (view.getId() == R.id.tvWorldRankTab) {
            fragment.rankAdapter.setSmallMode(true);
            fragment.smallRankTV.setEnabled(true);
            fragment.worldRankTV.setEnabled(false);
        }

        if (view.getId() == R.id.tvClassRankTab) {
            fragment.rankAdapter.setSmallMode(false);
            fragment.smallRankTV.setEnabled(false);
            fragment.worldRankTV.setEnabled(true);
        }

    }
}
