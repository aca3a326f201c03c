/*
 * Forwards each animation frame's value to the recycler view's startPull so an animator drives the
 * pull position. The animator must produce float values because getAnimatedValue is cast to float.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.cyvonex.widget.pulltorefresh.PullToRefresh.PullToRefreshRecyclerView;

public class PullAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final PullToRefreshRecyclerView recyclerView;
    public PullAnimatorListener(PullToRefreshRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        final float value = (float) animation.getAnimatedValue();
        recyclerView.startPull(value);
    }
}
