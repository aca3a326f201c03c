package unnamed;

import com.cyvonex.fengxiao.app.tv.TVRoomActivity;

/**
 * Only logs when the TV room's page starts and stops loading.
 */
public class PageLoadingListener implements HyperLoadingListener {
    public final TVRoomActivity activity;

    public PageLoadingListener(TVRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // Start and stop only write to the log; nothing else reacts to them.
        Logger.log("onstart");
    }

    @Override
    public void onStop() {
        Logger.log("onStop");
    }
}
