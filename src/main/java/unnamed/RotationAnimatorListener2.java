/*
 * On each animation frame, sets the rotation of the view returned by AnimatedView.viewOf to the
 * animator's current value, which must be a Float.
 */
package unnamed;

import android.animation.ValueAnimator;

/**
 * @see AnimatedView
 */
public class RotationAnimatorListener2 implements ValueAnimator.AnimatorUpdateListener {
    public final AnimatedView view;

    public RotationAnimatorListener2(AnimatedView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        AnimatedView.viewOf(view).setRotation((Float) valueAnimator.getAnimatedValue());
    }
}
