/*
 * Stores the selected page in nowLabel and shows line_3fen1 for page 0 and line_3fen2 for page 1.
 */
package unnamed;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.cyvonex.fengxiao.app.live.LiveActivity;

/**
 * Keeps which page (0 chat, 1 rank) the three-part layout shows, and marks its tab.
 */
public class LivePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final LiveActivity activity;

    public LivePageChangeListener(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.nowLabel = position;
        // INVISIBLE keeps each indicator's space, so the tab row does not shift. A position above
        // 1 would hide both indicators.
        activity.line_3fen1.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        activity.line_3fen2.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
    }
}
