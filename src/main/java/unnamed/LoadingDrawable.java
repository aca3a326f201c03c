/*
 * Draws a twelve-spoke spinner whose spokes grow more opaque around the circle, and turns it in
 * 30-degree steps driven by an endlessly repeating ValueAnimator. start registers the drawable as
 * the animator's update listener. Each update snaps the animated value to a multiple of 30, stores
 * it as the rotation and invalidates, so draw repaints. draw rebuilds the spoke path only when the
 * size of the bounds changes.
 */
package unnamed;

import com.scwang.smartrefresh.layout.internal.PaintDrawable;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

import androidx.annotation.NonNull;

/**
 * 菊花动画Drawable
 */
public class LoadingDrawable extends PaintDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {
    private ValueAnimator mAnimator;
    private Path mTickPath = new Path();

    private int mW = 0;
    private int mH = 0;
    private int mRotation = 0;

    public LoadingDrawable() {
        // The value moves 3570 degrees in 10 s, and after snapping that is 119 steps of 30
        // degrees, each about 84 ms long.
        mAnimator = ValueAnimator.ofInt(30, 3600);
        mAnimator.setDuration(10000);
        // A null interpolator makes the animator use linear timing, so the steps are evenly
        // spaced.
        mAnimator.setInterpolator(null);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect rect = getBounds();
        int w = rect.width();
        int h = rect.height();
        // The spoke's half-thickness is 1/22 of the width, but at least 1 px; a width of 110 gives
        // 5.
        float tickWidth = Math.max(1 , w/22.0f);

        if (mW != w || mH != h) {
            mTickPath.reset();
            // Each spoke is a capsule made of a circle at the outer edge, a bar, and a circle 4
            // half-thicknesses further in. With w = 110 it spans x = 80 to 110.
            mTickPath.addCircle(w - tickWidth,h/2.0f, tickWidth, Path.Direction.CW);
            mTickPath.addRect(w-tickWidth*5,h/2.0f-tickWidth,w - tickWidth,h/2.0f+tickWidth , Path.Direction.CW);
            mTickPath.addCircle(w -tickWidth*5,h/2.0f,tickWidth, Path.Direction.CW);
            mW = w;
            mH = h;
        }

        canvas.save();
        canvas.rotate(mRotation, w / 2.0f, h / 2.0f);
        for (int i = 0; i < 12; i++) {
            // Alpha starts at 85 for the first spoke and rises by 17 for each spoke after it,
            // which gives the fading trail.
            mPaint.setAlpha((i+5) * 17);
            // The canvas is rotated before each draw, so the first spoke sits 30 degrees past
            // mRotation and the twelve spokes complete the full circle.
            canvas.rotate(30, w / 2.0f, h / 2.0f);
            canvas.drawPath(mTickPath, mPaint);
        }
        canvas.restore();
    }

    @Override
    public boolean isRunning() {
        return mAnimator.isRunning();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Integer division snaps the value down to a multiple of 30; for example, 1000 becomes
        // 990.
        mRotation = ((int) animation.getAnimatedValue()) / 30 * 30;
        invalidateSelf();
    }

    @Override
    public void start() {
        // The guard keeps a second start from adding the update listener twice.
        if (!mAnimator.isRunning()) {
            mAnimator.addUpdateListener(this);
            mAnimator.start();
        }
    }

    @Override
    public void stop() {
        if (mAnimator.isRunning()) {
            // All listeners are removed, so the next start can add the update listener again
            // without leaving a duplicate.
            mAnimator.removeAllListeners();
            mAnimator.removeAllUpdateListeners();
            mAnimator.cancel();
        }

    }
}
