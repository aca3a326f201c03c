/*
 * Animator callback that opens the MVP fragment's boxes as soon as the animation it listens to
 * ends.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.cyvonex.fengxiao.classroom.view.fragment.special.MVPFragment;

/**
 * Opens the boxes once the box row has flashed in.
 */
public class BoxShowListener extends AnimatorListenerAdapter {
    public final MVPFragment fragment;

    public BoxShowListener(MVPFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // When the fragment's isFinish flag is already set, the end of the animation does nothing.
        if (!fragment.isFinish) {
            fragment.openBox();
        }
    }
}
