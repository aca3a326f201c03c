package unnamed;

import android.graphics.PointF;
import android.view.View;

public class SwipeCondition implements SwipeBoundary {

    public PointF anchor;
    public SwipeBoundary delegate;
    public boolean allowed = true;

    /**
     * When a delegate is set it decides both checks. Otherwise the anchor-based checks apply.
     */
    @Override
    public boolean canSwipeStart(View handler) {
        return delegate != null ? delegate.canSwipeStart(handler) : SwipeBoundaryUtil.canSwipeStart(handler, anchor);
    }

    @Override
    public boolean canSwipeEnd(View handler) {
        // allowed affects only the end check.
        return delegate != null ? delegate.canSwipeEnd(handler) : SwipeBoundaryUtil.canSwipeEnd(handler, anchor, allowed);
    }

}
