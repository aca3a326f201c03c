/*
 * When playback completes, logs the event and passes status 5 to the activity's
 * callVideoStatusToJS.
 */
package unnamed;

import com.cyvonex.fengxiao.app.tv.TVRoomActivity;

public class PlaybackCompletionListener implements PlaybackControls.CompletionListener {
    public final TVRoomActivity activity;

    public PlaybackCompletionListener(TVRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion() {
        Logger2.logInfo("onCompletion");
        activity.callVideoStatusToJS(5);
    }
}
