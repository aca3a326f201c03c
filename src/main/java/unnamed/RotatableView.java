package unnamed;

import android.view.View;

/**
 * Holds the view that {@link RotationAnimatorListener2} rotates.
 */
public class RotatableView {
    private final View rotationTarget;

    public RotatableView(View rotationTarget) {
        this.rotationTarget = rotationTarget;
    }

    public static View getRotationTarget(RotatableView view) {
        return view.rotationTarget;
    }
}
