// Stand-in for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.util.ScrollBoundaryUtil
// (served by no registry): whether content sits at its top (may be pulled down) or at its bottom
// (may be pulled up), looking into the child under the touch point when one is given.
package com.scwang.smartrefresh.layout.util;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

public class ScrollBoundaryUtil {

    public static boolean canRefresh(View targetView, PointF touch) {
        if (targetView.canScrollVertically(-1) && targetView.getVisibility() == View.VISIBLE) {
            return false;
        }
        View child = touchedChild(targetView, touch);
        if (child != null) {
            PointF point = new PointF(touch.x - child.getLeft(), touch.y - child.getTop());
            return canRefresh(child, point);
        }
        return true;
    }

    public static boolean canLoadMore(View targetView, PointF touch, boolean contentNotFullEnabled) {
        if (targetView.canScrollVertically(1) && targetView.getVisibility() == View.VISIBLE) {
            return false;
        }
        View child = touchedChild(targetView, touch);
        if (child != null) {
            PointF point = new PointF(touch.x - child.getLeft(), touch.y - child.getTop());
            return canLoadMore(child, point, contentNotFullEnabled);
        }
        // content that does not fill the view (it scrolls neither way) loads more only when allowed
        return contentNotFullEnabled || targetView.canScrollVertically(-1);
    }

    /** The topmost visible child of view under the point, or null. */
    private static View touchedChild(View view, PointF touch) {
        if (!(view instanceof ViewGroup) || touch == null) {
            return null;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE
                    && touch.x >= child.getLeft() && touch.x < child.getRight()
                    && touch.y >= child.getTop() && touch.y < child.getBottom()) {
                return child;
            }
        }
        return null;
    }
}
