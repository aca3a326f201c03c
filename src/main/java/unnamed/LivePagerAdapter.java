/*
 * Serves the fragments in activity.arrayListViews by index, and the page count follows that list's
 * size.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.cyvonex.fengxiao.app.live.LiveActivity;

/**
 * The chat and rank pages of the three-part layout.
 */
public class LivePagerAdapter extends FragmentPagerAdapter {
    public final LiveActivity activity;

    public LivePagerAdapter(LiveActivity activity, FragmentManager fragmentManager) {
        // With this behavior only the page on screen is resumed; the others stay at most STARTED.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.activity = activity;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when no fragment exists yet for a position and
        // then reuses that fragment, so later changes to the list do not replace pages already
        // made.
        return activity.arrayListViews.get(position);
    }

    @Override
    public int getCount() {
        return activity.arrayListViews.size();
    }
}
