/*
 * Feeds each animated integer value from a ValueAnimator into the refresh layout's kernel through
 * mKernel.a, with false as the second argument. The animator must produce Integer values, or the
 * cast fails.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SmartRefreshAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final SmartRefreshLayout refreshLayout;

    public SmartRefreshAnimatorListener(SmartRefreshLayout smartRefreshLayout) {
        this.refreshLayout = smartRefreshLayout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        SmartRefreshLayout smartRefreshLayout = this.refreshLayout;
        smartRefreshLayout.mKernel.a(((Integer) valueAnimator.getAnimatedValue()).intValue(), false);
    }
}
