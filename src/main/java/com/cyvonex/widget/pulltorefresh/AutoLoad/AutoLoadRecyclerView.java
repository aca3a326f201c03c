/*
 * Loads more rows when the user scrolls to the bottom of a vertical list. setAdapter wraps the
 * given adapter in a HeaderAndFooterAdapter so footers can be added. startLoad adds the factory's
 * loading view and calls the listener; finishLoad removes it and, when nothing more will come,
 * adds the factory's end view. mLoading and mNoMore allow only one load at a time and stop loading
 * after the last page.
 */
package com.cyvonex.widget.pulltorefresh.AutoLoad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvonex.widget.pulltorefresh.HeaderAndFooter.HeaderAndFooterAdapter;

import unnamed.HeaderFooterFactory;

/**
 * 滚到底自动加载的列表：加载时尾部显示加载 view，没有更多时显示结束 view
 */
public class AutoLoadRecyclerView extends RecyclerView {

    public HeaderAndFooterAdapter mAdapter;
    public HeaderFooterFactory mFooterFactory;
    public View mLoadingView;
    public OnLoadListener mOnLoadListener;
    public boolean mLoading;
    public boolean mNoMore;

    public AutoLoadRecyclerView(Context context) {
        this(context, null);
    }

    public AutoLoadRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only a downward scroll that has reached the bottom triggers a load.
                if (dy > 0 && !canScrollVertically(1)) {
                    startLoad();
                }
            }
        });
    }

    public void setFooterFactory(HeaderFooterFactory factory) {
        mFooterFactory = factory;
    }

    public void setOnLoadListener(OnLoadListener listener) {
        mOnLoadListener = listener;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // A null adapter clears both the wrapper and the list.
        mAdapter = adapter == null ? null : new HeaderAndFooterAdapter(adapter);
        super.setAdapter(mAdapter);
    }

    public final void startLoad() {
        // Ignored while a load runs, after the last page, or with no adapter.
        if (mLoading || mNoMore || mAdapter == null) {
            return;
        }
        mLoading = true;
        if (mFooterFactory != null) {
            // The factory's createHeaderView supplies the loading footer.
            mLoadingView = mFooterFactory.createHeaderView(getContext(), this);
            mAdapter.addFooterView(mLoadingView);
        }
        if (mOnLoadListener != null) {
            mOnLoadListener.onLoad();
        }
    }

    /**
     * 加载完成；hasMore 为 false 时不再加载，尾部换成结束 view
     */
    public void finishLoad(boolean hasMore) {
        mLoading = false;
        if (mLoadingView != null) {
            mAdapter.removeFooterView(mLoadingView);
            mLoadingView = null;
        }
        if (!hasMore) {
            // Once set, nothing in this class clears it, so no further load starts.
            mNoMore = true;
            View endView = mFooterFactory == null ? null : mFooterFactory.createFooterView(getContext(), this);
            if (endView != null) {
                mAdapter.addFooterView(endView);
            }
        }
    }

    /**
     * 尾部的加载或结束 view 的行数
     */
    public int getLoadViewCount() {
        return mAdapter == null ? 0 : mAdapter.getFooterCount();
    }

    public interface OnLoadListener {
        void onLoad();
    }
}
