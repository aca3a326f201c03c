/*
 * Spins the footer's loading icon by copying each animated value, taken as degrees, into its
 * rotation.
 */
package unnamed;

import android.animation.ValueAnimator;

public class RotationAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final LoadMoreFooter holder;

    public RotationAnimatorListener(LoadMoreFooter holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast requires a float animator; an int animator would throw ClassCastException.
        this.holder.loadingIcon.setRotation((Float) valueAnimator.getAnimatedValue());
    }
}
