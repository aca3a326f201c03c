/*
 * Sets the target view's rotation to the animator's current value on every frame. The animator
 * must produce Float values, because the value is cast to float.
 */
package unnamed;

import android.animation.ValueAnimator;

public class RotationUpdateListener2 implements ValueAnimator.AnimatorUpdateListener {

    public final AnimatedView target;

    public RotationUpdateListener2(AnimatedView target) {
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        AnimatedView.viewOf(target).setRotation((float) animation.getAnimatedValue());
    }

}
