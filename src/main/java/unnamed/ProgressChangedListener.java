package unnamed;

import com.cyvonex.fengxiao.app.tv.TVRoomActivity;

/**
 * Keeps the TV room's video position (seconds) and tells it to the page.
 */
public class ProgressChangedListener implements PlaybackControls.ProgressListener {
    public final TVRoomActivity activity;

    public ProgressChangedListener(TVRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(float currentPosition) {
        // The position is stored first, then sent to the page with a handler for its answer.
        activity.vProgress = currentPosition;
        activity.tvCallJS.sendVideoTime(currentPosition, new JsCallbackHandler(activity));
    }
}
