package unnamed;

import android.view.View;

/**
 * A bar of three tabs; the selected one has the highlighted background.
 */
public class TabBar {
    public View firstTab;
    public View secondTab;
    public View thirdTab;

    /**
     * Takes the three tab views in order; no tab is selected here.
     */
    public TabBar(View firstTab, View secondTab, View thirdTab) {
        this.firstTab = firstTab;
        this.secondTab = secondTab;
        this.thirdTab = thirdTab;
    }

    /**
     * Told the index of the tab clicked.
     */
    public interface TabSelector {
        void onTabSelected(int index);
    }
}
