/*
 * Finishes a pull-down refresh on a SmartRefreshLayout when run. If the layout is still refreshing
 * with a header and content, it enters the finish state and lets the header return a delay. It
 * then ends any drag or nested scroll in progress and animates the spinner back to zero. Otherwise
 * it only clears a refresh left pending as the vice state, or cancels a header rebound animation
 * still running. It reads and writes many of the layout's internal fields directly.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.MotionEvent;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class RefreshFinishTask implements Runnable {
    public final SmartRefreshLayout layout;
    public final Boolean noMoreData;
    public final boolean success;

    public RefreshFinishTask(SmartRefreshLayout layout, Boolean noMoreData, boolean success) {
        this.layout = layout;
        this.noMoreData = noMoreData;
        this.success = success;
    }

    @Override
    public void run() {
        SmartRefreshLayout refresh = this.layout;
        ValueAnimator.AnimatorUpdateListener updateListener = null;
        // The header and content are both used below; without them, or when not refreshing, only
        // the else branch's leftover states are handled.
        if (refresh.mState == RefreshState.Refreshing && refresh.mRefreshHeader != null && refresh.mRefreshContent != null) {
            Boolean bool = this.noMoreData;
            // A null flag leaves the no-more-data setting untouched.
            if (bool != null) {
                refresh.setNoMoreData(bool == Boolean.TRUE);
            }
            this.layout.notifyStateChanged(RefreshState.RefreshFinish);
            SmartRefreshLayout refresh2 = this.layout;
            // The header's result is passed as the start delay of the rebound animation;
            // Integer.MAX_VALUE skips the drag handling and rebound below.
            int onFinish = refresh2.mRefreshHeader.onFinish(refresh2, this.success);
            SmartRefreshLayout refresh3 = this.layout;
            MultiPurposeListener OnStatefulRefreshListener = refresh3.mOnMultiPurposeListener;
            if (OnStatefulRefreshListener != null) {
                RefreshInternalView innerRefreshHeader = refresh3.mRefreshHeader;
                // The multi-purpose listener is told of the finish only when the header is a
                // RefreshHeaderView.
                if (innerRefreshHeader instanceof RefreshHeaderView) {
                    OnStatefulRefreshListener.onHeaderFinish((RefreshHeaderView) innerRefreshHeader, this.success);
                }
            }
            if (onFinish < Integer.MAX_VALUE) {
                SmartRefreshLayout refresh4 = this.layout;
                // A drag or nested scroll still in progress is ended with synthetic touch events,
                // so the layout stops tracking the finger before the spinner rebounds.
                if (refresh4.mIsBeingDragged || refresh4.mNestedInProgress) {
                    long currentTimeMillis = System.currentTimeMillis();
                    SmartRefreshLayout refresh5 = this.layout;
                    if (refresh5.mIsBeingDragged) {
                        // Moves the touch origin to the last touch position and clears the touch
                        // spinner, so the synthetic events start from there.
                        float f = refresh5.mTouchY = refresh5.mLastTouchY;
                        refresh5.mTouchSpinner = 0;
                        refresh5.mIsBeingDragged = false;
                        // Synthetic DOWN (action 0) then MOVE (action 2): e.g. last Y 500, spinner
                        // 120 and slop 8 put DOWN at 500+120-16=604 and MOVE at 620.
                        SmartRefreshLayout.access$001(refresh5, MotionEvent.obtain(currentTimeMillis, currentTimeMillis, 0, refresh5.mLastTouchX, f + refresh5.mSpinner - refresh5.mTouchSlop * 2, 0));
                        SmartRefreshLayout dragLayout = this.layout;
                        SmartRefreshLayout.access$101(dragLayout, MotionEvent.obtain(currentTimeMillis, currentTimeMillis, 2, dragLayout.mLastTouchX, dragLayout.mLastTouchY + dragLayout.mSpinner, 0));
                    }
                    SmartRefreshLayout nestedLayout = this.layout;
                    if (nestedLayout.mNestedInProgress) {
                        // Unconsumed nested distance is cleared before the synthetic UP (action 1)
                        // ends the nested gesture.
                        nestedLayout.mTotalUnconsumed = 0;
                        SmartRefreshLayout.access$201(nestedLayout, MotionEvent.obtain(currentTimeMillis, currentTimeMillis, 1, nestedLayout.mLastTouchX, nestedLayout.mLastTouchY, 0));
                        SmartRefreshLayout finishedLayout = this.layout;
                        finishedLayout.mNestedInProgress = false;
                        finishedLayout.mTouchSpinner = 0;
                    }
                }
                SmartRefreshLayout refresh6 = this.layout;
                int spinner = refresh6.mSpinner;
                // A positive spinner means the header is pulled open; it animates back to 0 after
                // the header's delay.
                if (spinner > 0) {
                    ValueAnimator animSpinner = refresh6.animSpinner(0, onFinish, refresh6.mReboundInterpolator, refresh6.mReboundDuration);
                    SmartRefreshLayout contentLayout = this.layout;
                    // Content scrolling is optional and attached to the animation only when both
                    // the animator and the listener exist.
                    if (contentLayout.mEnableScrollContentWhenRefreshed) {
                        updateListener = contentLayout.mRefreshContent.scrollContentWhenFinished(contentLayout.mSpinner);
                    }
                    if (animSpinner != null && updateListener != null) {
                        animSpinner.addUpdateListener(updateListener);
                    }
                } else if (spinner < 0) {
                    refresh6.animSpinner(0, onFinish, refresh6.mReboundInterpolator, refresh6.mReboundDuration);
                } else {
                    // With the spinner already at 0 there is nothing to animate, so it is set
                    // directly and the state goes to None.
                    refresh6.mKernel.moveSpinner(0, false);
                    this.layout.mKernel.setState(RefreshState.None);
                }
            }
        } else {
            SmartRefreshLayout refresh7 = this.layout;
            // A refresh that was only pending as the vice state is cancelled by clearing it.
            if (refresh7.mState == RefreshState.None && refresh7.mViceState == RefreshState.Refreshing) {
                refresh7.mViceState = RefreshState.None;
            } else {
                SmartRefreshLayout refresh8 = this.layout;
                // While the header is dragging or released and a rebound runs, the field is
                // cleared, the animator cancelled and the state reset to None.
                if (refresh8.reboundAnimator != null && (refresh8.mState.isHeader && (refresh8.mState.isDragging || refresh8.mState == RefreshState.RefreshReleased))) {
                    SmartRefreshLayout refresh9 = this.layout;
                    ValueAnimator valueAnimator3 = refresh9.reboundAnimator;
                    refresh9.reboundAnimator = null;
                    valueAnimator3.cancel();
                    this.layout.mKernel.setState(RefreshState.None);
                }
            }
        }
    }
}
