/*
 * Base for RecyclerView dividers that can tell header, footer and loading rows apart from data
 * rows. The list calls getItemOffsets for each child to reserve space and onDraw to paint. Both do
 * nothing until setDivider supplies a drawable; after that they pass the stored thickness values
 * to the subclass's abstract hooks. The helper methods read header and footer counts from a
 * header-and-footer adapter and the loading-view count from the two pull-to-load list types,
 * returning false or zero for anything else.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvonex.widget.pulltorefresh.AutoLoad.AutoLoadRecyclerView;
import com.cyvonex.widget.pulltorefresh.HeaderAndFooter.HeaderAndFooterAdapter;
import com.cyvonex.widget.pulltorefresh.PullToLoad.PullToLoadRecyclerView;

public abstract class HeaderItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * 分隔线及其粗细（横向列表为宽度）；未设置分隔线时不绘制
     */
    public Drawable divider;
    public int dividerHeight;
    public int dividerWidth;

    /**
     * Passing a null drawable switches both drawing and offsets off; the sizes are stored as
     * given.
     */
    public void setDivider(Drawable divider, int dividerHeight, int dividerWidth) {
        this.divider = divider;
        this.dividerHeight = dividerHeight;
        this.dividerWidth = dividerWidth;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider != null) {
            drawDecoration(c, parent, divider, dividerHeight, dividerWidth);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider != null) {
            getDecorationOffsets(outRect, view, parent, dividerHeight, dividerWidth);
        }
    }

    public abstract void drawDecoration(Canvas c, RecyclerView parent, Drawable divider, int dividerHeight, int dividerWidth);

    abstract public void getDecorationOffsets(Rect outRect, View view, RecyclerView parent, int dividerHeight, int dividerWidth);

    public boolean isHeaderView(RecyclerView parent, View view) {
        // Positions below the header count are header rows; for example, with 2 headers, adapter
        // positions 0 and 1 qualify.
        if (parent.getAdapter() == null || !(parent.getAdapter() instanceof HeaderAndFooterAdapter)) return false;
        int position = parent.getChildAdapterPosition(view);
        int headerCount = ((HeaderAndFooterAdapter) parent.getAdapter()).getHeaderCount();
        return position < headerCount;
    }

    public boolean isFooterView(RecyclerView parent, View view) {
        if (parent.getAdapter() != null && parent.getAdapter() instanceof HeaderAndFooterAdapter) {
            int position = parent.getChildAdapterPosition(view);
            HeaderAndFooterAdapter adapter = (HeaderAndFooterAdapter) parent.getAdapter();
            // Any position at or past headers plus data items is a footer; with 2 headers and 5
            // data items, positions 7 and beyond are footers.
            int dataItemCount = adapter.getHeaderCount() + adapter.getRealItemCount();
            return position >= dataItemCount;
        } else {
            return false;
        }
    }

    /**
     * Only the pull-to-load and auto-load list types carry loading views; any other list reports
     * zero.
     */
    public int getLoadViewCount(RecyclerView parent) {
        if (parent instanceof PullToLoadRecyclerView) {

            return ((PullToLoadRecyclerView) parent).getLoadViewCount();
        } else if (parent instanceof AutoLoadRecyclerView) {
            return ((AutoLoadRecyclerView) parent).getLoadViewCount();
        } else {
            return 0;
        }
    }


    public int getHeaderCount(RecyclerView parent) {
        if (parent.getAdapter() instanceof HeaderAndFooterAdapter) {
            HeaderAndFooterAdapter adapter = (HeaderAndFooterAdapter) parent.getAdapter();
            return adapter.getHeaderCount();
        } else {
            return 0;
        }
    }


    public int getFooterCount(RecyclerView parent) {
        if (parent.getAdapter() instanceof HeaderAndFooterAdapter) {
            HeaderAndFooterAdapter adapter = (HeaderAndFooterAdapter) parent.getAdapter();
            return adapter.getFooterCount();
        } else {
            return 0;
        }
    }

}
