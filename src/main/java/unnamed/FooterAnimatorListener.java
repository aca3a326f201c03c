/*
 * Restores a SmartRefreshLayout when an animation ends, using the layout and flag from the
 * holder's shared state. It unlocks the footer, applies a pending no-more-data flag, and moves the
 * layout from LoadFinish back to None.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class FooterAnimatorListener extends AnimatorListenerAdapter {
    public final FooterHolder holder;

    public FooterAnimatorListener(FooterHolder holder) {
        this.holder = holder;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animation) {
        SmartRefreshLayout smartRefreshLayout = this.holder.state.refreshLayout;
        smartRefreshLayout.mFooterLocked = false;
        if (this.holder.state.noMoreData) {
            this.holder.state.refreshLayout.setNoMoreData(true);
        }
        SmartRefreshLayout refreshLayout2 = this.holder.state.refreshLayout;
        // The reset happens only from LoadFinish, so a layout that has already moved to another
        // state is left as it is.
        if (refreshLayout2.mState == RefreshState.LoadFinish) {
            refreshLayout2.notifyStateChanged(RefreshState.None);
        }
    }
}
