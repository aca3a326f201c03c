/*
 * Receives rank callbacks for the live screen and pushes lists and rank texts into the activity's
 * rank fragment. Every callback is dropped when the activity is not at least STARTED. After a
 * world or small list arrives, a one-shot 4-second timer on the main thread, whose subscription is
 * handed to the activity's bindAutoDispose scope, delivers its tick to a consumer that holds this
 * listener.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

import com.cyvonex.fengxiao.app.live.LiveActivity;
import com.cyvonex.fengxiao.app.live.rank.RankBean;
import com.cyvonex.fengxiao.app.live.rank.RankFragment;
import com.cyvonex.fengxiao.app.live.rank.RankRequest;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class LiveRankListener implements RankRequest.RankCallback {

    public final LiveActivity activity;

    public LiveRankListener(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWorldListUpdated(List<RankBean> list) {
        // An early return also skips scheduling the timer, so no follow-up tick comes from a call
        // that arrives while the screen is not started.
        if (!activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        RankFragment rankFragment = activity.rankFragment;
        // The fragment may be null; the timer below is still scheduled in that case.
        if (rankFragment != null) rankFragment.wordList(list);
        // timer emits once after 4000 ms on the main thread; as(bindAutoDispose()) leaves disposal
        // of this subscription to the activity's scope.
        Observable.timer(4000L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .as(activity.bindAutoDispose())
                .subscribe(new WorldListRefreshConsumer(this));
    }


    @Override
    public void onSmallListUpdated(List<RankBean> list) {
        if (!activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        RankFragment rankFragment = activity.rankFragment;
        if (rankFragment != null) rankFragment.smallList(list);
        Observable.timer(4000L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .as(activity.bindAutoDispose())
                .subscribe(new SmallListRefreshConsumer(this));
    }

    @Override
    public void onSmallPointChanged(String s) {
        if (!activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        // Unlike the other callbacks, this one goes to the activity rather than the fragment.
        activity.changeLiveRepeat(s);
    }

    @Override
    public void onSmallRankChanged(String point, String range) {
        if (!activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        RankFragment rankFragment = activity.rankFragment;
        // Null fragment means the point and range are dropped, and nothing retries them.
        if (rankFragment != null) rankFragment.setRankAndPoint(point, range);
    }

    @Override
    public void onWorldRankChanged(String point, String range) {
        if (!activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        RankFragment rankFragment = activity.rankFragment;
        if (rankFragment != null) rankFragment.setWorldRankAndAdapter(point, range);
    }

}
