package unnamed;

import android.view.View;

/**
 * Holds the view that a rotation animation turns (RotationUpdateListener, RotationUpdateListener2,
 * RotationAnimatorListener2).
 */
public class AnimatedView {
    private final View view;

    public AnimatedView(View view) {
        this.view = view;
    }

    public static View viewOf(AnimatedView animatedView) {
        return animatedView.view;
    }
}
