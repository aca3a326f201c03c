/*
 * Moves the WaveView's circle center Y to each animated value and asks for a redraw.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;

import com.scwang.smartrefresh.header.waveswipe.WaveView;

public class WaveViewAnimatorListener implements  ValueAnimator.AnimatorUpdateListener{

    public final WaveView waveView;

    public WaveViewAnimatorListener(WaveView view) {
        this.waveView = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        waveView.mCurrentCircleCenterY = (float) animation.getAnimatedValue();
        View view = waveView;
        // On API 16 and above, the redraw is posted for the next animation frame; older versions
        // invalidate at once.
        if (Build.VERSION.SDK_INT >= 16) {
            view.postInvalidateOnAnimation();
        } else {
            view.invalidate();
        }
    }
}
