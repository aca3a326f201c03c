package unnamed;

import android.animation.ValueAnimator;

/**
 * @see RotatableView
 */
public class RotationAnimatorListener2 implements ValueAnimator.AnimatorUpdateListener {
    public final RotatableView view;

    public RotationAnimatorListener2(RotatableView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animated value must be a Float, e.g. from ValueAnimator.ofFloat, or the cast throws.
        RotatableView.getRotationTarget(view).setRotation((Float) valueAnimator.getAnimatedValue());
    }
}
