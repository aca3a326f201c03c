/*
 * Item decoration for RecyclerView lists that reserves gaps between items in getItemOffsets and
 * paints dividers into them in onDraw. orientation picks the axis: LinearLayoutManager.VERTICAL
 * puts gaps below items, and any other value, including the default 0, puts them to the right.
 * divider and dividerPaint are independent, and each one that is non-null is drawn, so setting
 * both paints twice. startInset and endInset shorten each divider at its two ends, while
 * startOffset and endOffset pad the first and last items.
 */
package com.cyvonex.app.utils.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewDivider extends RecyclerView.ItemDecoration {
    public Drawable divider;
    public Paint dividerPaint;
    public int dividerSize;
    public int startInset;
    public int endInset;
    public int orientation;
    public int startOffset;
    public int endOffset;
    /**
     * Holds the theme's listDivider attribute id in the array form that styled-attribute lookups
     * take.
     */
    public static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    /**
     * 绘制水平线
     */
    public final void drawHorizontal(Canvas canvas, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        // Uses only attached children, so the last visible child is skipped even when more items
        // exist beyond the screen.
        for (int i = 0; i < childCount - 1; i++) {//最后一项后面不画
            View view = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            // Example: a child with bottom 300, bottomMargin 8 and dividerSize 2 gets a divider
            // spanning 308 to 310.
            int top = view.getBottom() + params.bottomMargin;
            int bottom = top + this.dividerSize;
            if (divider != null) {
                divider.setBounds(left + this.startInset, top, right - this.endInset, bottom);
                divider.draw(canvas);
            }
            if (dividerPaint != null) {
                canvas.drawRect(left + this.startInset, top, right - this.endInset, bottom, dividerPaint);
            }
        }
    }

    /**
     * 绘制垂直线
     */
    public final void drawVertical(Canvas canvas, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount - 1; i++) {//最后一项后面不画
            View view = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            int left = view.getRight() + params.rightMargin;
            int right = left + this.dividerSize;
            if (divider != null) {
                divider.setBounds(left, top + this.startInset, right, bottom - this.endInset);
                divider.draw(canvas);
            }
            if (dividerPaint != null) {
                canvas.drawRect(left, top + this.startInset, right, bottom - this.endInset, dividerPaint);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Returns NO_POSITION, -1, for a view no longer in the adapter, which here falls into the
        // middle-item case.
        int itemPosition = parent.getChildAdapterPosition(view);
        // With a missing or empty adapter, outRect is left untouched.
        int itemCount = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        if (this.orientation == LinearLayoutManager.VERTICAL) {
            if (itemCount == 1) {
                outRect.set(0, this.startOffset, 0, this.endOffset);
            } else if (itemCount > 1) {
                if (itemPosition == 0) {
                    outRect.set(0, this.startOffset, 0, this.dividerSize);
                } else if (itemPosition == itemCount - 1) {
                    outRect.set(0, 0, 0, this.endOffset);
                } else {
                    outRect.set(0, 0, 0, this.dividerSize);
                }
            }
        } else if (itemCount == 1) {
            outRect.set(this.startOffset, 0, this.endOffset, 0);
        } else if (itemCount > 1) {
            if (itemPosition == 0) {
                outRect.set(this.startOffset, 0, this.dividerSize, 0);
            } else if (itemPosition == itemCount - 1) {
                outRect.set(0, 0, this.endOffset, 0);
            } else {
                outRect.set(0, 0, this.dividerSize, 0);
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // onDraw runs before the items are drawn, so item views paint over any divider they
        // overlap.
        if (this.orientation == LinearLayoutManager.VERTICAL) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }
}
