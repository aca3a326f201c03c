/*
 * Applies each animation frame's value as the rotation of the view held by an AnimatedView,
 * reached through viewOf.
 */
package unnamed;

import android.animation.ValueAnimator;

/**
 * Rotates the animated view by the animator's current value.
 */
public class RotationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final AnimatedView animatedView;

    public RotationUpdateListener(AnimatedView animatedView) {
        this.animatedView = animatedView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs the animator to produce Float values; any other type throws
        // ClassCastException.
        float value = (float) animation.getAnimatedValue();
        AnimatedView.viewOf(animatedView).setRotation(value);
    }
}
