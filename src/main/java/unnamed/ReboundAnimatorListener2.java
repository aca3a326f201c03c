/*
 * On each animation frame, while refreshLayout.reboundAnimator is non-null, passes the animated
 * value, which must be an Integer, with true to mKernel.a.
 */
package unnamed;

import android.animation.ValueAnimator;

public class ReboundAnimatorListener2 implements ValueAnimator.AnimatorUpdateListener {

  public final SmartRefreshHolder holder;

  public ReboundAnimatorListener2(final SmartRefreshHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    if (holder.refreshLayout.reboundAnimator != null) {
      holder.refreshLayout.mKernel.a(((int) animation.getAnimatedValue()), true);
    }
  }
}
