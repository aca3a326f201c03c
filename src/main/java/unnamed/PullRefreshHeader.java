/*
 * Base for pull-to-refresh headers on a RecyclerView. Subclasses build the header view, react to
 * the pull distance and its release, and start or stop the refresh display.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class PullRefreshHeader {

    public abstract View createHeaderView(Context context, RecyclerView recyclerView);

    /**
     * Returns null unless a subclass overrides it.
     */
    public View createFooterView(Context context, RecyclerView recyclerView) {
        return null;
    }

    public abstract boolean onPulling(float distance, int offset);

    public abstract boolean onPullReleased(float distance, int offset);

    public abstract void onStartRefresh();

    public abstract void onStopRefresh();
}
