/*
 * Decoration for LinearLayoutManager lists that draws a divider after each item except headers,
 * footers and the last content item, and reserves space for it. The HeaderItemDecoration base
 * calls drawDecoration and getDecorationOffsets with the drawable and sizes. The divider sits to
 * the right of each child in horizontal lists and below it in vertical ones.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvonex.widget.pulltorefresh.HeaderAndFooter.HeaderAndFooterAdapter;

public class ListDividerDecoration extends HeaderItemDecoration {
    /**
     * Finds the last item by adapter position. With a HeaderAndFooterAdapter the limit is header
     * count plus content count minus one, so footers past it also count as last. For example, 2
     * headers and 5 items give a limit of 6, so positions 6 and above return true.
     */
    public static boolean isLastItem(RecyclerView recyclerView, View currentChildView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null) {
            return false;
        }
        int position = recyclerView.getChildAdapterPosition(currentChildView);
        if (recyclerView.getAdapter() instanceof HeaderAndFooterAdapter) {
            HeaderAndFooterAdapter headerAndFooterAdapter = (HeaderAndFooterAdapter) recyclerView.getAdapter();
            if (position >= (headerAndFooterAdapter.getHeaderCount() + headerAndFooterAdapter.getContentCount()) - 1) {
                return true;
            }
            return false;
        } else if (position >= recyclerView.getAdapter().getItemCount() - 1) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void drawDecoration(Canvas canvas, RecyclerView recyclerView, Drawable drawable, int partId, int dividerWidth) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Orientation 0 is LinearLayoutManager.HORIZONTAL and 1 is VERTICAL. The layout manager
        // must be a LinearLayoutManager, or the cast throws.
        if (linearLayoutManager.getOrientation() == 0) {
            drawVerticalDivider(canvas, recyclerView, drawable, dividerWidth);
        } else if (linearLayoutManager.getOrientation() == 1) {
            drawHorizontalDivider(canvas, recyclerView, drawable, partId);
        }
    }

    /**
     * Draws vertical lines spanning the padded height, each starting past the child's right margin
     * and dividerWidth wide. For example, a child ending at x=200 with margin 8 and width 2 gets
     * left 208 and right 210.
     */
    public final void drawVerticalDivider(Canvas canvas, RecyclerView recyclerView, Drawable divider, int dividerWidth) {
        int childCount = recyclerView.getChildCount();
        int top = recyclerView.getPaddingTop();
        int bottom = recyclerView.getHeight() - recyclerView.getPaddingBottom();
        for (int i = 0; i < childCount; i++) {
            View childView = recyclerView.getChildAt(i);
            if (!isHeaderView(recyclerView, childView) && !isFooterView(recyclerView, childView) && !isLastItem(recyclerView, childView)) {
                int left = childView.getRight() + ((RecyclerView.LayoutParams) childView.getLayoutParams()).rightMargin;
                divider.setBounds(left, top, left + dividerWidth, bottom);
                divider.draw(canvas);
            }
        }
    }

    /**
     * Draws lines across the padded width below each child, using partId as the thickness. For
     * example, a child bottom of 300 with margin 0 and partId 4 gives top 300 and bottom 304.
     */
    public final void drawHorizontalDivider(Canvas canvas, RecyclerView recyclerView, Drawable divider, int partId) {
        int childCount = recyclerView.getChildCount();
        int left = recyclerView.getPaddingLeft();
        int right = recyclerView.getWidth() - recyclerView.getPaddingRight();
        for (int i = 0; i < childCount; i++) {
            View childView = recyclerView.getChildAt(i);
            if (!isHeaderView(recyclerView, childView) && !isFooterView(recyclerView, childView) && !isLastItem(recyclerView, childView)) {
                int top = childView.getBottom() + ((RecyclerView.LayoutParams) childView.getLayoutParams()).bottomMargin;
                divider.setBounds(left, top, right, top + partId);
                divider.draw(canvas);
            }
        }
    }

    @Override
    public void getDecorationOffsets(Rect outRect, View currentChildView, RecyclerView recyclerView, int partId, int dividerWidth) {
        // Offsets mirror the drawing so lines fall into reserved gaps: dividerWidth on the right
        // for horizontal lists, partId below for any other orientation, and nothing for headers,
        // footers or the last item.
        if (!isHeaderView(recyclerView, currentChildView) && !isFooterView(recyclerView, currentChildView) && !isLastItem(recyclerView, currentChildView)) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (linearLayoutManager.getOrientation() == 0) {
                outRect.set(0, 0, dividerWidth, 0);
            } else {
                outRect.set(0, 0, 0, partId);
            }
        }
    }
}
