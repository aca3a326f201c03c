package unnamed;

import android.view.View;

import com.cyvonex.fengxiao.app.live.RoomManager;

/**
 * The network came back after a failure: the room is entered again.
 */
public class NetworkRetryListener implements View.OnClickListener {
    public final NetworkStateListener listener;

    public NetworkRetryListener(NetworkStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // The dialog reached through the listener's activity is closed before the room restarts.
        listener.activity.customDialog.dismiss();
        RoomManager.INSTANCE.onRestart();
    }
}
