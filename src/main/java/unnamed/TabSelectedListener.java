package unnamed;

import com.google.android.material.tabs.TabLayout;
import com.cyvonex.fengxiao.app.main.MainCardViewTabLayoutActivity;

/**
 * Shows the page of the tab the user picks; the tab's tag holds its page index.
 */
public class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final MainCardViewTabLayoutActivity activity;

    public TabSelectedListener(MainCardViewTabLayoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Every tab must carry an Integer tag; an untagged tab gives null, and unboxing it throws.
        activity.viewPager.setCurrentItem((Integer) tab.getTag());
    }

    /**
     * Leaving or reselecting a tab needs no action.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
