/*
 * Runnable that stops the live activity's loading animation when run, unless the activity's
 * isFinish flag is already set.
 */
package unnamed;

import com.cyvonex.fengxiao.app.live.LiveActivity;

public class LiveLoadingStopTask implements Runnable {

    public final LiveActivity activity;

    public LiveLoadingStopTask(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LiveActivity liveActivity = this.activity;
        if (liveActivity.isFinish) {
            return;
        }
        liveActivity.stopLoadingAnim();
    }
}
