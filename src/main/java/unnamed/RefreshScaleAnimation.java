/*
 * Animation that shrinks a swipe-refresh layout's indicator from its starting scale to zero while
 * moving it back toward its start position.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.cyvonex.app.framework.view.SuperSwipeRefreshLayout;

public class  RefreshScaleAnimation extends Animation {

    public final SuperSwipeRefreshLayout layout;

    public RefreshScaleAnimation(SuperSwipeRefreshLayout layout) {
        this.layout = layout;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // Scale falls linearly to 0; for example, a starting scale of 0.8 at interpolatedTime 0.5
        // gives 0.8 - 0.4 = 0.4.
        float scale = layout.mStartingScale + (-layout.mStartingScale * interpolatedTime);
        layout.setAnimationProgress(scale);
        // The same interpolated time drives the movement, so shrinking and moving stay in step.
        layout.moveToStart(interpolatedTime);
    }

}
