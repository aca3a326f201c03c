package unnamed;

import com.cyvonex.fengxiao.app.live.LiveActivity;
import com.cyvonex.fengxiao.app.live.rank.RankFragment;

/**
 * A rank tab tapped: both lists are asked for again.
 */
public class LiveRankCallback implements RankFragment.RankCallBack {
    public final LiveActivity activity;

    public LiveRankCallback(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRankRefresh() {
        // Both lists are asked for again, whichever tab was tapped.
        activity.getSmallRank();
        activity.getWorldRank();
    }
}
