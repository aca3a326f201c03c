package unnamed;

import com.cyvonex.fengxiao.app.tv.TVRoomActivity;

/**
 * Closes the TV room when its page is done.
 */
public class PageFinishListener implements HyperFinishListener {
    public final TVRoomActivity activity;

    public PageFinishListener(TVRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // Closing the activity is all that happens when the page finishes.
        activity.finish();
    }
}
