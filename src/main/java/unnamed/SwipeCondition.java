/*
 * Decides whether refresh and load-more may start. A set delegate answers both. Otherwise
 * ScrollBoundaryUtil checks the view using the anchor point, and for load-more also the allowed
 * flag, which defaults to true.
 */
package unnamed;

import android.graphics.PointF;
import android.view.View;

import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;
import com.scwang.smartrefresh.layout.util.ScrollBoundaryUtil;

public class SwipeCondition implements ScrollBoundaryDecider {

    public PointF anchor;
    public ScrollBoundaryDecider delegate;
    public boolean allowed = true;

    @Override
    public boolean canRefresh(View handler) {
        return delegate != null ? delegate.canRefresh(handler) : ScrollBoundaryUtil.canRefresh(handler, anchor);
    }

    @Override
    public boolean canLoadMore(View handler) {
        return delegate != null ? delegate.canLoadMore(handler) : ScrollBoundaryUtil.canLoadMore(handler, anchor, allowed);
    }

}
