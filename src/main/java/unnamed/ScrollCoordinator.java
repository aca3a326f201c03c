/*
 * Adapts any content view for a pull-to-refresh layout. It finds the real scrollable view inside
 * the content and answers up and down scroll checks through a SwipeCondition. It moves content,
 * header and footer by the pull offset and scrolls the inner view while an animation runs.
 * attachHeaderFooter may wrap the content in a new FrameLayout, after which anchorView is that
 * frame. updateTouchTarget picks the scrollable child under the finger for each touch, so later
 * checks and scrolling use it.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingParent;
import androidx.legacy.widget.Space;
import androidx.viewpager.widget.ViewPager;

import java.util.LinkedList;

public class ScrollCoordinator implements RefreshFooterStyle, ToolbarController, ValueAnimator.AnimatorUpdateListener {
    /**
     * Moved by the pull offset, and the view in which the top and bottom IDs are looked up; it
     * stays the original content view even after wrapping.
     */
    public View rootView;
    /**
     * The view whose scroll position is checked and changed; applyToScrollTargets and
     * updateTouchTarget replace it.
     */
    public View scrollView;
    /**
     * The view placed in the refresh layout: the original content at first, the FrameLayout
     * wrapper once a header or footer is attached.
     */
    public View anchorView;
    public View headerView;
    public View footerView;
    /**
     * The last animated value applied, so each frame scrolls only by its difference from the
     * previous one.
     */
    public int scrollOffset = 0;
    /**
     * When false, the matching canScroll method returns false without asking state.
     */
    public boolean upEnabled = true;
    public boolean downEnabled = true;
    /**
     * Answers the start and end checks for the anchor; setStateHolder can replace it or give it a
     * delegate.
     */
    public SwipeCondition state = new SwipeCondition();

    public ScrollCoordinator(@NonNull View view) {
        scrollView = view;
        rootView = view;
        anchorView = view;
    }

    public void applyToScrollTargets(View view, RefreshController refreshController) {
        boolean inEdit = anchorView.isInEditMode();
        View originView;
        // Keep descending while the found view is only a nested-scrolling container
        for (originView = null; originView == null || (originView instanceof NestedScrollingParent && !(originView instanceof NestedScrollingChild)); originView = view) {
            // The first search may return view itself. Later searches look only below the current
            // container, so the loop always moves downward and ends when findScrollableView
            // returns its input.
            view = findScrollableView(view, originView == null);
            if (view == originView) {
                break;
            }
            // In the layout editor the helper is not applied, but the search still runs and sets
            // scrollView.
            if (!inEdit) {
                ScrollTargetHelper.applyTo(view, refreshController, this);
            }
        }
        // originView stays null only when a null view was passed, and scrollView is then left as
        // it was.
        if (originView != null) {
            scrollView = originView;
        }
    }

    @Override
    public boolean canScrollUp() {
        // Both the enable flag and the SwipeCondition must allow the scroll; the condition is
        // checked against anchorView.
        return upEnabled && state.checkStart(anchorView);
    }

    @Override
    public boolean canScrollDown() {
        return downEnabled && state.checkEnd(anchorView);
    }

    @Override
    @NonNull
    public View getView() {
        return anchorView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator supplies absolute values; scrolling by the difference from scrollOffset
        // turns them into steps. Example: startScroll(30) sets scrollOffset to 30, and a frame
        // value of 10 then scrolls by -20.
        int curValue = (Integer) animation.getAnimatedValue();
        try {
            if (scrollView instanceof AbsListView) {
                ScrollUtils.scrollListBy((AbsListView) scrollView, curValue - scrollOffset);
            } else {
                scrollView.scrollBy(0, curValue - scrollOffset);
            }
        } catch (Throwable throwable) {
            // Errors while scrolling are printed and swallowed. scrollOffset still updates, so the
            // next frame does not repeat this step.
            throwable.printStackTrace();
        }
        scrollOffset = curValue;
    }

    @Override
    public void setScrollEnabled(boolean enableUp, boolean enableDown) {
        this.upEnabled = enableUp;
        this.downEnabled = enableDown;
    }

    // Breadth-first search for the first scrollable view below v
    public View findScrollableView(View v, boolean includeSelf) {
        LinkedList<View> list = new LinkedList<>();
        list.add(v);
        View scrollable = null;
        // The queue visits views level by level, so a shallower scrollable view wins over a deeper
        // one. The children of a scrollable view are never searched.
        while (list.size() > 0 && scrollable == null) {
            View view = list.poll();
            if (view != null) {
                // With includeSelf false the start view is skipped, and only its descendants can
                // be returned.
                if ((includeSelf || view != v) && ScrollUtils.isScrollable(view)) {
                    scrollable = view;
                } else if (view instanceof ViewGroup) {
                    ViewGroup parent = (ViewGroup) view;
                    for (int i = 0; i < parent.getChildCount(); i++) {
                        list.add(parent.getChildAt(i));
                    }
                }
            }
        }
        // Returning v when nothing is found lets applyToScrollTargets detect the bottom of its
        // descent.
        return scrollable != null ? scrollable : v;
    }

    /**
     * Tests the children of v from the last index down, so the topmost child is hit first. A hit
     * child that is a ViewPager or not scrollable is searched again, with temp added to point
     * before the recursion and subtracted after, so the caller's PointF ends unchanged. If nothing
     * is hit at some level, defTarget is returned, even from inside a hit non-scrollable child.
     */
    public View findTouchedView(View v, PointF point, View defTarget) {
        if ((v instanceof ViewGroup) && point != null) {
            ViewGroup parent = (ViewGroup) v;
            int count = parent.getChildCount();
            PointF temp = new PointF();
            for (int i = count; i > 0; i--) {
                View child = parent.getChildAt(i - 1);
                if (ScrollUtils.isPointInChild(parent, child, point.x, point.y, temp)) {
                    if (child instanceof ViewPager || !ScrollUtils.isScrollable(child)) {
                        point.offset(temp.x, temp.y);
                        child = findTouchedView(child, point, defTarget);
                        point.offset(-temp.x, -temp.y);
                    }
                    return child;
                }
            }
        }
        return defTarget;
    }

    @Override
    @NonNull
    public View getScrollView() {
        return scrollView;
    }

    @Override
    public void applyTranslations(int offset, int topID, int bottomID) {
        boolean translate = false;
        View view;
        if (topID != View.NO_ID) {
            view = rootView.findViewById(topID);
            if (view != null) {
                if (offset > 0) {
                    view.setTranslationY(offset);
                    translate = true;
                } else if (view.getTranslationY() > 0) {
                    view.setTranslationY(0);
                }
            }
        }

        if (bottomID != View.NO_ID) {
            view = rootView.findViewById(bottomID);
            if (view != null) {
                if (offset < 0) {
                    view.setTranslationY(offset);
                    translate = true;
                } else if (view.getTranslationY() < 0) {
                    view.setTranslationY(0);
                }
            }
        }

        if (!translate) {
            rootView.setTranslationY(offset);
        } else {
            rootView.setTranslationY(0.0f);
        }

        if (headerView != null) {
            // The header only follows positive offsets and the footer only negative ones, so each
            // returns to 0 when the offset crosses to the other side.
            headerView.setTranslationY(Math.max(0, offset));
        }
        if (footerView != null) {
            footerView.setTranslationY(Math.min(0, offset));
        }

    }

    @Override
    public void updateTouchTarget(MotionEvent event) {
        PointF fingerPos = new PointF(event.getX(), event.getY());
        // Subtracting the anchor's left and top puts the touch point in the anchor's own
        // coordinates, which findTouchedView expects.
        fingerPos.offset(-anchorView.getLeft(), -anchorView.getTop());
        // When the anchor is itself the scroll target, no child search is done.
        if (scrollView != anchorView) {
            scrollView = findTouchedView(anchorView, fingerPos, scrollView);
        }
        if (scrollView == anchorView) {
            state.anchor = null;
        } else {
            state.anchor = fingerPos;
        }
    }

    @Override
    public void attachHeaderFooter(RefreshController controller, View header, View footer) {
        // The scroll targets are set up before any wrapping, so the search starts from the
        // original content view.
        applyToScrollTargets(anchorView, controller);
        // With neither header nor footer given, nothing is wrapped and anchorView stays the
        // original view.
        if (!(header == null && footer == null)) {
            headerView = header;
            footerView = footer;
            FrameLayout frame = new FrameLayout(anchorView.getContext());
            // The anchor must leave the refresh layout before it is added to the frame, because
            // Android throws when a view that already has a parent is added to another. The frame
            // then takes the anchor's old layout params.
            controller.getRefreshKernel().getLayout().removeView(anchorView);
            ViewGroup.LayoutParams lp = anchorView.getLayoutParams();
            frame.addView(anchorView, -1, -1);
            anchorView = frame;
            controller.getRefreshKernel().getLayout().addView(frame, lp);
            Space space;
            if (header != null) {
                header.setClickable(true);
                lp = header.getLayoutParams();
                ViewGroup parent = (ViewGroup) header.getParent();
                int index = parent.indexOfChild(header);
                parent.removeView(header);
                // The Space goes into the header's old parent at the same index, with the header's
                // layout params and the measured height, so the parent's layout keeps the header's
                // room.
                lp.height = ScrollUtils.measuredHeight(header);
                space = new Space(anchorView.getContext());
                parent.addView(space, index, lp);
                frame.addView(header);
            }

            if (footer != null) {
                footer.setClickable(true);
                lp = footer.getLayoutParams();
                ViewGroup parent = (ViewGroup) footer.getParent();
                int index = parent.indexOfChild(footer);
                parent.removeView(footer);

                // The frame params are copied before the height changes. The footer therefore
                // keeps its own height inside the frame, while its placeholder Space gets the
                // measured height.
                FrameLayout.LayoutParams lp3 = new FrameLayout.LayoutParams(lp);
                lp.height = ScrollUtils.measuredHeight(footer);
                space = new Space(anchorView.getContext());
                parent.addView(space, index, lp);
                lp3.gravity = Gravity.BOTTOM;
                frame.addView(footer, lp3);
            }
        }
    }

    @Override
    public void setStateHolder(StateHolder holder) {
        // A SwipeCondition replaces the current state outright; any other holder becomes the
        // delegate of the existing state.
        if (holder instanceof SwipeCondition) {
            state = (SwipeCondition) holder;
        } else {
            state.delegate = holder;
        }
    }

    @Override
    public void setExpanded(boolean isExpanded) {
        state.allowed = isExpanded;
    }

    @Override
    public ValueAnimator.AnimatorUpdateListener startScroll(int rawOffset) {
        // Returns this as the animation listener only when scrollView can move as needed: a
        // negative offset requires ScrollUtils.canScroll with direction 1, and a positive one with
        // direction -1. A zero offset, no scroll view, or no room returns null and leaves
        // scrollOffset unchanged.
        if (scrollView == null || rawOffset == 0 || !((rawOffset < 0 && ScrollUtils.canScroll(scrollView, 1)) || (rawOffset > 0 && ScrollUtils.canScroll(scrollView, -1)))) {
            return null;
        } else {
            // Setting scrollOffset to the raw offset means the first frame scrolls by its animated
            // value minus this offset.
            scrollOffset = rawOffset;
            return this;
        }
    }
}
