/*
 * Animator update listener that copies each animated float into the BezierCircleHeader's
 * mFinishRatio and invalidates the header, so it redraws each frame.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.scwang.smartrefresh.header.BezierCircleHeader;

public class HeaderAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener
{
    public final BezierCircleHeader header;

    public HeaderAnimatorUpdater(BezierCircleHeader header)
    {
        this.header = header;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation)
    {
        this.header.mFinishRatio = (float) animation.getAnimatedValue();
        this.header.invalidate();
    }
}
