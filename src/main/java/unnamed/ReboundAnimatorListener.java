/*
 * Runs when SmartRefreshLayout's rebound animation ends. It drops the layout's reference to the
 * animator, then either copies the current state into the vice state or, if the content is back at
 * rest, resets the state to None.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class ReboundAnimatorListener extends AnimatorListenerAdapter {
    public final SmartRefreshLayout layout;

    public ReboundAnimatorListener(SmartRefreshLayout layout) {
        this.layout = layout;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animation) {
        // Cleared first, so the layout sees no running rebound on every path, including the early
        // returns.
        this.layout.reboundAnimator = null;
        // A reset happens only when mSpinner is 0 and the state is not None, opening or dragging.
        // For example, RefreshFinish at offset 0 becomes None, while during a drag mState is only
        // copied into mViceState when the two differ.
        if (this.layout.mSpinner != 0 || this.layout.mState == RefreshState.None || this.layout.mState.isOpening || this.layout.mState.isDragging) {
            if (this.layout.mState != this.layout.mViceState) {
                this.layout.setViceState(this.layout.mState);
                return;
            }
            return;
        }
        this.layout.notifyStateChanged(RefreshState.None);
    }
}
