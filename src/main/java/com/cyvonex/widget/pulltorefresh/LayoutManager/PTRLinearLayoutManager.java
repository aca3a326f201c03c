/*
 * Both hooks call super first, so the listener works on children already placed by the finished
 * layout or scroll. With no listener set, they behave like a plain LinearLayoutManager.
 */
package com.cyvonex.widget.pulltorefresh.LayoutManager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 纵向列表；每次布局完成和滚动停下时通知 ScrollIdleListener 调整尾部留白
 */
public class PTRLinearLayoutManager extends LinearLayoutManager {

    public ScrollIdleListener scrollIdleListener;

    public PTRLinearLayoutManager(Context context) {
        super(context);
    }

    public void setScrollIdleListener(ScrollIdleListener listener) {
        this.scrollIdleListener = listener;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        if (scrollIdleListener != null) {
            scrollIdleListener.adjustFooterHeight();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Only the idle state triggers it, so dragging and settling never resize the footer
        // mid-scroll.
        if (state == RecyclerView.SCROLL_STATE_IDLE && scrollIdleListener != null) {
            scrollIdleListener.adjustFooterHeight();
        }
    }

    public interface ScrollIdleListener {
        void adjustFooterHeight();
    }
}
