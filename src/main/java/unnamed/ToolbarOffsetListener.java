package unnamed;

import com.google.android.material.appbar.AppBarLayout;

public final class ToolbarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    public final ToolbarController owner;

    public ToolbarOffsetListener(ToolbarController owner) {
        this.owner = owner;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Offset runs from 0 (fully expanded) to minus the scroll range; with range 200, offset
        // -200 reports collapsed.
        owner.updateAppBarState(verticalOffset >= 0, appBarLayout.getTotalScrollRange() + verticalOffset <= 0);
    }
}
