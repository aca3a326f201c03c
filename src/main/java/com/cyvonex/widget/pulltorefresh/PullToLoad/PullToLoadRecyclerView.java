/*
 * Adds pull-up loading on top of PullToRefreshRecyclerView. wrapAdapter wraps the adapter in a
 * PullToLoadAdapter, and mLoadView's height tracks mPushDistance. onPull grows the row once the
 * list cannot scroll further toward its end. onRelease either settles it at the load view's height
 * and starts loading, or animates it back to 0. mLoading blocks new pulls until finishLoad
 * collapses the row, and onPull offers every move to the refresh logic first.
 */
package com.cyvonex.widget.pulltorefresh.PullToLoad;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvonex.widget.pulltorefresh.LayoutManager.PTRLinearLayoutManager;
import com.cyvonex.widget.pulltorefresh.PullToRefresh.PullToRefreshRecyclerView;

import unnamed.BaseLoadMoreView;
import unnamed.EmptyFooterHeightAdjuster;

/**
 * 下拉刷新、上拉加载的列表：内容到底后上拉，加载 view 所在的行随手势变高，拉过其高度松手即加载；
 * 内容不满一屏时尾部留白补足高度
 */
public class PullToLoadRecyclerView extends PullToRefreshRecyclerView {

    public PullToLoadAdapter mAdapter;
    public final View topView;
    public final View bottomView;
    /**
     * Row holding the load-more view; its height, starting at 0, is the visible pull distance.
     */
    public final FrameLayout mLoadView;
    public final FrameLayout emptyFooterContainer;
    public final View emptyFooter;
    public BaseLoadMoreView mLoadMoreView;
    public OnLoadListener mOnLoadListener;
    public boolean mLoading;
    public float mPushDistance;
    public ValueAnimator mPushAnimator;

    public PullToLoadRecyclerView(Context context) {
        this(context, null);
    }

    public PullToLoadRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        topView = new View(context);
        topView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        bottomView = new View(context);
        bottomView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        mLoadView = new FrameLayout(context);
        mLoadView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        emptyFooterContainer = new FrameLayout(context);
        emptyFooterContainer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        emptyFooter = new View(context);
        emptyFooterContainer.addView(emptyFooter, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        PTRLinearLayoutManager layoutManager = new PTRLinearLayoutManager(context);
        // Replaces the layout manager so its layout and idle hooks reach the
        // EmptyFooterHeightAdjuster given this list.
        layoutManager.setScrollIdleListener(new EmptyFooterHeightAdjuster(this));
        setLayoutManager(layoutManager);
    }

    public void setLoadMoreView(BaseLoadMoreView loadMoreView) {
        mLoadMoreView = loadMoreView;
        mLoadView.removeAllViews();
        // Replaces any earlier load view; top gravity makes its top show first as the row grows.
        mLoadView.addView(loadMoreView.onCreateView(getContext(), this), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void setOnLoadListener(OnLoadListener listener) {
        mOnLoadListener = listener;
    }

    @Override
    public Adapter wrapAdapter(Adapter adapter) {
        mAdapter = new PullToLoadAdapter(this, adapter);
        return mAdapter;
    }

    /**
     * 内容之后的加载 view、底部与尾部留白共几行
     */
    public int getLoadViewCount() {
        return PullToLoadAdapter.FOOT_COUNT;
    }

    public final int getLoadHeight() {
        View content = mLoadMoreView == null ? null : mLoadMoreView.contentView;
        // Returns 0 when there is no load view or it has no content view. With a load view but no
        // content, any pull still open on release starts loading.
        if (content == null) {
            return 0;
        }
        if (content.getMeasuredHeight() == 0) {
            // Measures only if layout has not done so yet: width at most the list's, height
            // unconstrained, which gives the view's natural height.
            content.measure(MeasureSpec.makeMeasureSpec(Math.max(getWidth(), 0), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        return content.getMeasuredHeight();
    }

    /**
     * 加载 view 露出 distance 像素，列表随之滚到底
     */
    public final void setPushDistance(float distance) {
        mPushDistance = Math.max(0, distance);
        ViewGroup.LayoutParams params = mLoadView.getLayoutParams();
        params.height = (int) mPushDistance;
        mLoadView.setLayoutParams(params);
        if (mAdapter != null) {
            scrollToPosition(mAdapter.getItemCount() - 1);
        }
    }

    public final void animatePushTo(float distance) {
        if (mPushAnimator != null) {
            mPushAnimator.cancel();
        }
        // Starts from the current distance, so a cancelled animation or a drag continues from
        // where it stopped.
        mPushAnimator = ValueAnimator.ofFloat(mPushDistance, distance);
        mPushAnimator.setDuration(ANIMATE_DURATION);
        mPushAnimator.addUpdateListener(animation -> setPushDistance((float) animation.getAnimatedValue()));
        mPushAnimator.start();
    }

    @Override
    public boolean onPull(float dy) {
        if (super.onPull(dy)) {
            return true;
        }
        // Declines when there is no load view, while loading or refreshing, while the list can
        // still scroll toward its end, or when dy >= 0 and nothing is pulled out. A dy >= 0 on an
        // open row is still taken and shrinks it.
        if (mLoadMoreView == null || mLoading || mRefreshing || canScrollVertically(1) || (dy >= 0 && mPushDistance <= 0)) {
            return false;
        }
        setPushDistance(mPushDistance - dy);
        // At least 1 to avoid dividing by 0; for example, 60 px pulled on a 120 px view reports
        // progress 0.5.
        int loadHeight = Math.max(1, getLoadHeight());
        mLoadMoreView.onPullStart(mPushDistance / loadHeight, (int) mPushDistance);
        return true;
    }

    @Override
    public void onRelease() {
        super.onRelease();
        if (mPushDistance <= 0 || mLoading || mLoadMoreView == null) {
            return;
        }
        int loadHeight = getLoadHeight();
        mLoadMoreView.onPullEnd(mPushDistance / Math.max(1, loadHeight), (int) mPushDistance);
        // For example, on a 120 px view a 150 px pull settles back to 120 and loads, while an 80
        // px pull springs back to 0.
        if (mPushDistance >= loadHeight) {
            // Set before onLoad runs, so a finishLoad called from within onLoad finds it set.
            mLoading = true;
            animatePushTo(loadHeight);
            mLoadMoreView.onLoadStart();
            if (mOnLoadListener != null) {
                mOnLoadListener.onLoad();
            }
        } else {
            animatePushTo(0);
        }
    }

    /**
     * 加载完成：加载 view 收起
     */
    public void finishLoad() {
        if (!mLoading) {
            return;
        }
        mLoading = false;
        mLoadMoreView.onLoadEnd();
        animatePushTo(0);
    }

    public interface OnLoadListener {
        void onLoad();
    }
}
