/*
 * Runs the refresh layout's animation progress backwards: progress is 1 minus the interpolated
 * time, so 0.25 gives 0.75 and the end gives 0.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.cyvonex.app.framework.view.SuperSwipeRefreshLayout;

public class RefreshAnimation2 extends Animation {

    public final SuperSwipeRefreshLayout refreshLayout;

    public RefreshAnimation2(SuperSwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        refreshLayout.setAnimationProgress(1 - interpolatedTime);
    }
}
