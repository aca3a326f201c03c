/*
 * Animator update listener that copies each animated float into the header's rebound percent, then
 * invalidates the header so it redraws with that value.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.scwang.smartrefresh.header.DropBoxHeader;

public class DropBoxReboundListener implements ValueAnimator.AnimatorUpdateListener {

    public final DropBoxHeader header;

    public DropBoxReboundListener(DropBoxHeader header) {
        this.header = header;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        header.mReboundPercent = (Float) animation.getAnimatedValue();
        header.invalidate();
    }
}
