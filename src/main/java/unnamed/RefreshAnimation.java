/*
 * Animation that passes each frame's interpolated time to a SuperSwipeRefreshLayout as its
 * animation progress, without touching the Transformation.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.cyvonex.app.framework.view.SuperSwipeRefreshLayout;

public class RefreshAnimation extends Animation {
    public final SuperSwipeRefreshLayout refreshLayout;

    public RefreshAnimation(SuperSwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        refreshLayout.setAnimationProgress(interpolatedTime);
    }
}
