/*
 * Finishes a push-to-load-more animation on a SuperSwipeRefreshLayout. If the animation ended with
 * a positive offset and a load-more listener is set, it marks the layout as loading and calls the
 * listener. Otherwise it resets the target layout and clears the loading flag.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.cyvonex.app.framework.view.SuperSwipeRefreshLayout;

public class LoadMoreAnimatorListener extends AnimatorListenerAdapter {

    private final SuperSwipeRefreshLayout refreshLayout;
    private final int offset;

    public LoadMoreAnimatorListener(SuperSwipeRefreshLayout refreshLayout, int offset) {
        this.refreshLayout = refreshLayout;
        this.offset = offset;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (offset > 0 && refreshLayout.mOnPushLoadMoreListener != null) {
            // The flag is set before onLoadMore runs, so the listener already sees the layout as
            // loading.
            refreshLayout.mLoadMore = true;
            refreshLayout.mOnPushLoadMoreListener.onLoadMore();
        } else {
            refreshLayout.resetTargetLayout();
            refreshLayout.mLoadMore = false;

        }
    }
}
