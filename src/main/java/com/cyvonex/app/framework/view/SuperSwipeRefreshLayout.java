/*
 * A ViewGroup that places one content child with a header container above it and a footer
 * container below it, and shifts all three by mCurrentTargetOffsetTop minus pushDistance. It
 * intercepts a vertical drag once the drag passes the touch slop and the content cannot scroll
 * further that way. It then turns half of the finger distance into a header offset when pulling
 * down, or a footer push when pushing up. On release, a pull that reaches the header height starts
 * refreshing, a push that reaches the footer height animates the footer open, and shorter gestures
 * animate back. Touches are ignored while mRefreshing or mLoadMore is set.
 */
package com.cyvonex.app.framework.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import unnamed.LoadMoreAnimatorListener;
import unnamed.RefreshAnimation;
import unnamed.RefreshAnimation2;
import unnamed.RefreshScaleAnimation;

/**
 * 下拉刷新、上拉加载更多的容器：下拉时头部（PullLoadingView）随手势出现并放大，拉够头部高度松手即刷新；
 * 内容到底后上拉露出尾部，拉够尾部高度松手即加载更多
 */
public class SuperSwipeRefreshLayout extends ViewGroup {

    /**
     * Finger travel is halved before it moves the content: a 200 px drag shifts it by 100 px.
     */
    public static final float DRAG_RATE = 0.5f;
    /**
     * Milliseconds, shared by the header animations and the footer ValueAnimator.
     */
    public static final int ANIMATE_DURATION = 300;

    public final FrameLayout mHeadViewContainer;
    public final FrameLayout mFooterViewContainer;
    public final PullLoadingView mHeadView;
    /**
     * Content view, found lazily by getTarget as the first child that is neither container; it
     * stays null until such a child exists.
     */
    public View mTarget;
    public final int mTouchSlop;

    /**
     * 头部露出的高度，即内容下移的距离
     */
    public int mCurrentTargetOffsetTop;
    /**
     * 回到顶部的动画开始时的头部高度
     */
    public int mFrom;
    /**
     * 头部开始缩小时的比例
     */
    public float mStartingScale;
    /**
     * 尾部露出的高度，即内容上移的距离
     */
    public int pushDistance;

    public boolean mRefreshing;
    public boolean mLoadMore;
    /**
     * Set in onInterceptTouchEvent once a move qualifies; returning true there hands the rest of
     * the gesture to onTouchEvent.
     */
    public boolean mBeingDragged;
    /**
     * Y of the ACTION_DOWN; every move is measured from this point.
     */
    public float mInitialDownY;

    public OnPullRefreshListener mListener;
    public OnPushLoadMoreListener mOnPushLoadMoreListener;

    public SuperSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeadView = new PullLoadingView(context);
        mHeadViewContainer = new FrameLayout(context);
        mHeadViewContainer.addView(mHeadView);
        mFooterViewContainer = new FrameLayout(context);
        // The containers are added first, so content inflated from XML comes after them; getTarget
        // skips both by identity.
        addView(mHeadViewContainer);
        addView(mFooterViewContainer);
        // The header starts at scale 0, so it is invisible until a pull grows it.
        setAnimationProgress(0);
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        mListener = listener;
    }

    public void setOnPushLoadMoreListener(OnPushLoadMoreListener listener) {
        mOnPushLoadMoreListener = listener;
    }

    public void setFooterView(View view) {
        // The footer container holds one view at a time.
        mFooterViewContainer.removeAllViews();
        mFooterViewContainer.addView(view);
    }

    public final View getTarget() {
        // The result is cached after the first successful lookup.
        if (mTarget == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != mHeadViewContainer && child != mFooterViewContainer) {
                    mTarget = child;
                    break;
                }
            }
        }
        return mTarget;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        // The content fills the padded area exactly, while each container gets at most that height
        // and sizes to its own children.
        if (getTarget() != null) {
            mTarget.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        int wrap = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
        mHeadViewContainer.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), wrap);
        mFooterViewContainer.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), wrap);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        // One anchor for all three children. For example, an offset of 80 puts the content top at
        // paddingTop + 80, with the header's bottom edge on the same line.
        int targetTop = top + mCurrentTargetOffsetTop - pushDistance;
        if (getTarget() != null) {
            mTarget.layout(left, targetTop, left + width, targetTop + height);
        }
        mHeadViewContainer.layout(left, targetTop - mHeadViewContainer.getMeasuredHeight(), left + width, targetTop);
        mFooterViewContainer.layout(left, targetTop + height, left + width,
                targetTop + height + mFooterViewContainer.getMeasuredHeight());
    }

    /**
     * 头部的缩放比例，0 为不可见，1 为原大小
     */
    public void setAnimationProgress(float progress) {
        mHeadView.setScaleX(progress);
        mHeadView.setScaleY(progress);
    }

    public final void setTargetOffsetTop(int offset) {
        // Negative offsets clamp to 0, so the header never moves above its hidden position.
        mCurrentTargetOffsetTop = Math.max(0, offset);
        requestLayout();
    }

    /**
     * 头部从 mFrom 收回到顶部，interpolatedTime 为动画进度
     */
    public void moveToStart(float interpolatedTime) {
        // The offset shrinks linearly: with mFrom at 120 and progress at 0.25 it becomes 120 - 30
        // = 90, and it reaches 0 at progress 1.
        setTargetOffsetTop(mFrom - (int) (mFrom * interpolatedTime));
    }

    /**
     * 收起尾部，内容回到原位
     */
    public void resetTargetLayout() {
        pushDistance = 0;
        requestLayout();
    }

    public final boolean canChildScrollUp() {
        // Direction -1 asks whether the content can still scroll toward its top; if it can, a
        // downward drag belongs to the content.
        return getTarget() != null && mTarget.canScrollVertically(-1);
    }

    public final boolean canChildScrollDown() {
        return getTarget() != null && mTarget.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // No new gesture is taken while a refresh or a load is running.
        if (!isEnabled() || mRefreshing || mLoadMore) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialDownY = ev.getY();
                mBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mInitialDownY;
                // A pull down needs the content at its top. A push up also needs a load-more
                // listener; otherwise the content keeps the gesture.
                if ((dy > mTouchSlop && !canChildScrollUp())
                        || (dy < -mTouchSlop && !canChildScrollDown() && mOnPushLoadMoreListener != null)) {
                    mBeingDragged = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mBeingDragged = false;
                break;
        }
        return mBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mRefreshing || mLoadMore) {
            return false;
        }
        // Half of the distance from the down point; a positive value means pulling down.
        float dy = (ev.getY() - mInitialDownY) * DRAG_RATE;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // On a pull down the footer is reset and the header grows with the offset: a 100
                // px header is scaled to 0.5 at dy 50 and reaches full size at dy 100.
                if (dy >= 0) {
                    pushDistance = 0;
                    setTargetOffsetTop((int) dy);
                    setAnimationProgress(Math.min(1f, dy / headerHeight()));
                } else if (mOnPushLoadMoreListener != null) {
                    // On a push up the header offset is dropped and the content moves up by the
                    // push distance.
                    mCurrentTargetOffsetTop = 0;
                    pushDistance = (int) -dy;
                    requestLayout();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mBeingDragged = false;
                // Each move leaves only one of the two values nonzero, so release acts on
                // whichever side the finger ended on.
                if (mCurrentTargetOffsetTop > 0) {
                    if (mCurrentTargetOffsetTop >= headerHeight()) {
                        setRefreshing(true);
                    } else {
                        animateOffsetToStart();
                    }
                } else if (pushDistance > 0) {
                    // The target is the footer's full height if the push reached it, otherwise 0.
                    animatePush(pushDistance >= mFooterViewContainer.getHeight() ? mFooterViewContainer.getHeight() : 0);
                }
                return false;
        }
        return true;
    }

    private int headerHeight() {
        // The floor of 1 keeps dy / headerHeight() finite before the header has been measured.
        return Math.max(1, mHeadViewContainer.getMeasuredHeight());
    }

    /**
     * 开始刷新时头部停在其高度处并放大、转动，通知刷新；结束刷新时头部缩小并收回
     */
    public void setRefreshing(boolean refreshing) {
        // A repeated call with the same state does nothing, so onRefresh fires once per refresh.
        if (mRefreshing == refreshing) {
            return;
        }
        mRefreshing = refreshing;
        if (refreshing) {
            // While refreshing, the header is parked fully open at its own height.
            setTargetOffsetTop(headerHeight());
            startHeaderAnimation(new RefreshAnimation(this));
            mHeadView.startAnim();
            if (mListener != null) {
                mListener.onRefresh();
            }
        } else {
            mHeadView.stopAnim();
            Animation scaleDown = new RefreshAnimation2(this);
            scaleDown.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The offset drops to 0 only after the shrink finishes, so the header stays in
                    // place while it scales down.
                    setTargetOffsetTop(0);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            startHeaderAnimation(scaleDown);
        }
    }

    /**
     * 未拉够头部高度就松手：头部一边缩小一边收回
     */
    public final void animateOffsetToStart() {
        // Records where the return starts: moveToStart shrinks from mFrom, and mStartingScale
        // keeps the header's current scale.
        mFrom = mCurrentTargetOffsetTop;
        mStartingScale = mHeadView.getScaleX();
        startHeaderAnimation(new RefreshScaleAnimation(this));
    }

    private void startHeaderAnimation(Animation animation) {
        animation.setDuration(ANIMATE_DURATION);
        // Clearing first stops any running header animation, so two never overlap on the
        // container.
        mHeadViewContainer.clearAnimation();
        mHeadViewContainer.startAnimation(animation);
    }

    /**
     * 加载完成后收起尾部
     */
    public void setLoadMore(boolean loadMore) {
        // Only a change from loading to not loading acts; setLoadMore(true) does nothing here.
        if (!loadMore && mLoadMore) {
            animatePush(0);
        }
    }

    /**
     * 尾部移动到 offset；动画结束时 offset 大于 0 即开始加载，否则收起尾部
     */
    public final void animatePush(int offset) {
        // Animates from the current push distance, so a footer shown at 40 px returns from 40, not
        // from its full height.
        ValueAnimator animator = ValueAnimator.ofInt(pushDistance, offset);
        animator.setDuration(ANIMATE_DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            // Each frame lays out again with the new push, which moves the content and the footer
            // together.
            pushDistance = (int) animation.getAnimatedValue();
            requestLayout();
        });
        animator.addListener(new LoadMoreAnimatorListener(this, offset));
        animator.start();
    }

    public interface OnPullRefreshListener {
        void onRefresh();
    }

    public interface OnPushLoadMoreListener {
        void onLoadMore();
    }
}
