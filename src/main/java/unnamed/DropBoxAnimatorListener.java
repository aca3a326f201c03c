/*
 * Runs when a drop-box header animation finishes and decides the next step from the header's
 * state.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.scwang.smartrefresh.header.DropBoxHeader;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class DropBoxAnimatorListener extends AnimatorListenerAdapter {

    public final DropBoxHeader header;

    public DropBoxAnimatorListener(DropBoxHeader header) {
        this.header = header;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // While the header is still refreshing, the drop-out animation starts, if one exists.
        if (header.mState == RefreshState.Refreshing) {
            if (header.mDropOutAnimator != null) {
                header.mDropOutAnimator.start();
            }
        } else {
            // In any other state the drop-out progress is set back to zero, ready for the next
            // pull.
            header.mDropOutPercent = 0f;
        }
    }

}
