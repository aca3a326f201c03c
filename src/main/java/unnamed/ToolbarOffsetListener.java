/*
 * Forwards app bar offset changes to a CoordinatorLayoutListener as two flags: fully expanded and
 * fully collapsed.
 */
package unnamed;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.listener.CoordinatorLayoutListener;

public final class ToolbarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    public final CoordinatorLayoutListener owner;

    public ToolbarOffsetListener(CoordinatorLayoutListener owner) {
        this.owner = owner;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // An offset of 0 means expanded; with a scroll range of 200, an offset of -200 gives 200 +
        // -200 = 0, so collapsed is true.
        owner.onCoordinatorUpdate(verticalOffset >= 0, appBarLayout.getTotalScrollRange() + verticalOffset <= 0);
    }
}
