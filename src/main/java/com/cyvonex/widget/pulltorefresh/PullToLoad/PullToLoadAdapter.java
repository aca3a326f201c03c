/*
 * Wraps a content adapter with five fixed rows: two before the content (the top view and the
 * refresh view) and three after it (the load view, the bottom view and the empty footer
 * container). All five views come from fields of the owning PullToLoadRecyclerView. The fixed rows
 * are found by counting from each end of the list and get view types -1 to -5. Every other
 * position is passed to the inner adapter, shifted by HEAD_COUNT. Inner change events are shifted
 * the same way, and getItemHeight reads a row's on-screen height through the same recycler view.
 */
package com.cyvonex.widget.pulltorefresh.PullToLoad;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.PullToLoadViewHolder;

/**
 * 上拉加载列表的 adapter：依次为顶部、刷新头部、内容、加载 view、底部、尾部留白
 */
public class PullToLoadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These are the fixed rows before the content and after it. They must match the rows that
     * getItemViewType picks out from each end.
     */
    public static final int HEAD_COUNT = 2;
    public static final int FOOT_COUNT = 3;
    /**
     * The fixed types are negative so they stay apart from content types. An inner type from -1 to
     * -5 would instead be created as a fixed row.
     */
    public static final int TYPE_TOP = -1;
    public static final int TYPE_REFRESH = -2;
    public static final int TYPE_LOAD = -3;
    public static final int TYPE_BOTTOM = -4;
    public static final int TYPE_EMPTY_FOOTER = -5;

    public final PullToLoadRecyclerView recyclerView;
    public final RecyclerView.Adapter<RecyclerView.ViewHolder> innerAdapter;

    @SuppressWarnings("unchecked")
    public PullToLoadAdapter(PullToLoadRecyclerView recyclerView, RecyclerView.Adapter<? extends RecyclerView.ViewHolder> innerAdapter) {
        this.recyclerView = recyclerView;
        this.innerAdapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) innerAdapter;
        this.innerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(HEAD_COUNT + positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(HEAD_COUNT + positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(HEAD_COUNT + positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyItemMoved(HEAD_COUNT + fromPosition, HEAD_COUNT + toPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty inner adapter still gives five rows.
        return HEAD_COUNT + innerAdapter.getItemCount() + FOOT_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 content rows the count is 8 and last is 7: 0 is the top, 1 is refresh, 2 to 4 are
        // content, 5 is load, 6 is bottom and 7 is the empty footer. With no content the count is
        // 5, so position 2 is already the load row.
        int last = getItemCount() - 1;
        if (position == 0) {
            return TYPE_TOP;
        } else if (position == 1) {
            return TYPE_REFRESH;
        } else if (position == last - 2) {
            return TYPE_LOAD;
        } else if (position == last - 1) {
            return TYPE_BOTTOM;
        } else if (position == last) {
            return TYPE_EMPTY_FOOTER;
        }
        return innerAdapter.getItemViewType(position - HEAD_COUNT);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each fixed type maps to a single view held by the recycler view, and it is wrapped in a
        // PullToLoadViewHolder. Any other type is created by the inner adapter.
        View fixed;
        switch (viewType) {
            case TYPE_TOP:
                fixed = recyclerView.topView;
                break;
            case TYPE_REFRESH:
                fixed = recyclerView.mRefreshView;
                break;
            case TYPE_LOAD:
                fixed = recyclerView.mLoadView;
                break;
            case TYPE_BOTTOM:
                fixed = recyclerView.bottomView;
                break;
            case TYPE_EMPTY_FOOTER:
                fixed = recyclerView.emptyFooterContainer;
                break;
            default:
                return innerAdapter.onCreateViewHolder(parent, viewType);
        }
        return new PullToLoadViewHolder(this, fixed);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Fixed rows need no binding; content rows are bound at their position minus HEAD_COUNT.
        if (!(holder instanceof PullToLoadViewHolder)) {
            innerAdapter.onBindViewHolder(holder, position - HEAD_COUNT);
        }
    }

    /**
     * 该行当前显示的高度；不在屏幕上时为 0
     */
    public int getItemHeight(int position) {
        // The holder is null when the row is not laid out, which is why 0 is returned.
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        return holder == null ? 0 : holder.itemView.getHeight();
    }
}
