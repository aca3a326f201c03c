/*
 * Dismiss listener of the gift popup. It drops the activity's reference to the window, then asks
 * the activity to redraw its bottom bar.
 */
package unnamed;

import android.widget.PopupWindow;

import com.cyvonex.fengxiao.app.live.LiveActivity;

/**
 * The gift window closed: the bottom bar comes back.
 */
public class GiftDismissListener implements PopupWindow.OnDismissListener {
    public final LiveActivity activity;

    public GiftDismissListener(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        // The reference is cleared before changeBottomShow runs, so that call already finds no
        // gift window.
        activity.giftPopWindow = null;
        activity.changeBottomShow();
    }
}
