/*
 * Wraps a content adapter so the list shows the header views, then the content rows, then the
 * footer views. Each position is sorted into one of the three parts by comparing it with the
 * header count and the inner adapter's item count. Header and footer rows get negative view types
 * that encode their index in headerViews or footerViews, so onCreateViewHolder can find the view
 * from the type alone. The observer registered in the constructor shifts every inner change by the
 * header count, so the change is reported at its position in the full list.
 */
package com.cyvonex.widget.pulltorefresh.HeaderAndFooter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.HeaderFooterViewHolder;

/**
 * 在内容 adapter 的前后加上头部、尾部 view：位置依次为头部、内容、尾部
 */
public class HeaderAndFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * 头部、尾部的 viewType 取负数，与内容的 viewType 分开：头部为 -1-i，尾部为 -1000-i
     */
    public static final int TYPE_FOOTER_BASE = -1000;

    public final RecyclerView.Adapter<RecyclerView.ViewHolder> innerAdapter;
    public final List<View> headerViews = new ArrayList<>();
    public final List<View> footerViews = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public HeaderAndFooterAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> innerAdapter) {
        // The unchecked cast lets holders made by the inner adapter be passed back to it for
        // binding, since they are typed only as RecyclerView.ViewHolder here.
        this.innerAdapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) innerAdapter;
        this.innerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // Inner positions are offset by the header count; for example, with two headers an
                // inner change at 0 is reported at 2.
                notifyItemRangeChanged(getHeaderCount() + positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(getHeaderCount() + positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(getHeaderCount() + positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // Both ends are shifted by the header count; with one header, a move from 3 to 5
                // is reported as 4 to 6.
                notifyItemMoved(getHeaderCount() + fromPosition, getHeaderCount() + toPosition);
            }
        });
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        // Adding a view shifts every later position, so the whole list is refreshed rather than a
        // single insert.
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        footerViews.add(view);
        notifyDataSetChanged();
    }

    public void removeFooterView(View view) {
        // The list is refreshed only when the view was actually in footerViews; removal matches by
        // equals.
        if (footerViews.remove(view)) {
            notifyDataSetChanged();
        }
    }

    public int getHeaderCount() {
        return headerViews.size();
    }

    public int getFooterCount() {
        return footerViews.size();
    }

    public int getRealItemCount() {
        return innerAdapter.getItemCount();
    }

    public int getContentCount() {
        return getRealItemCount();
    }

    @Override
    public int getItemCount() {
        // With 2 headers, 5 content rows and 1 footer, the list has 8 rows.
        return getHeaderCount() + getRealItemCount() + getFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Worked through with 2 headers, 5 content rows and 1 footer: position 1 gives -2,
        // position 4 gives the inner type of row 2, and position 7 gives contentPosition 5, so
        // -1000 - 0 = -1000.
        if (position < getHeaderCount()) {
            return -1 - position;
        }
        int contentPosition = position - getHeaderCount();
        if (contentPosition < getRealItemCount()) {
            return innerAdapter.getItemViewType(contentPosition);
        }
        return TYPE_FOOTER_BASE - (contentPosition - getRealItemCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Footer types are tested first because they are at most -1000. Content view types must
        // stay outside the header and footer ranges, or they are routed to a header or footer
        // view. Example: type -1002 maps to footerViews.get(2), and type -2 maps to
        // headerViews.get(1).
        if (viewType <= TYPE_FOOTER_BASE) {
            return new HeaderFooterViewHolder(this, footerViews.get(TYPE_FOOTER_BASE - viewType));
        }
        if (viewType < 0 && -1 - viewType < getHeaderCount()) {
            return new HeaderFooterViewHolder(this, headerViews.get(-1 - viewType));
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int contentPosition = position - getHeaderCount();
        // Header and footer holders already carry their fixed view, so only content holders are
        // bound, at their inner position.
        if (!(holder instanceof HeaderFooterViewHolder) && contentPosition >= 0 && contentPosition < getRealItemCount()) {
            innerAdapter.onBindViewHolder(holder, contentPosition);
        }
    }
}
