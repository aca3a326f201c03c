/*
 * On each animation frame, moves the header's circle view to follow the wave view's current circle
 * center.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import com.scwang.smartrefresh.header.WaveSwipeHeader;

public class WaveHeaderAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final WaveSwipeHeader header;

    public WaveHeaderAnimatorListener(WaveSwipeHeader header) {
        this.header = header;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        View circleView = header.mCircleView;
        // Example: a circle center of 100 and a view height of 40 give a translationY of 120.
        circleView.setTranslationY(header.mWaveView.getCurrentCircleCenterY() + ((float) circleView.getHeight() / 2));
    }
}
