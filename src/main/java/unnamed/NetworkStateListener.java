/*
 * Reacts to network events for a LiveActivity. Each event is tracked through
 * SensorsTracker.trackEnterClassMessage. A timeout or a disconnect also builds a CustomDialog,
 * stores it in activity.customDialog and shows it, but only while the activity's isFinish is false
 * and its lifecycle is at least STARTED.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

import com.cyvonex.app.utils.broadcast.NetworkInfoReceiver;
import com.cyvonex.fengxiao.app.live.LiveActivity;

public class NetworkStateListener implements NetworkInfoReceiver.NetworkStateListener {
    public final LiveActivity activity;

    public NetworkStateListener(LiveActivity liveActivity) {
        this.activity = liveActivity;

    }

    @Override
    public void onNetworkConnected() {
        // A connect event is only tracked and shows no dialog.
        SensorsTracker.trackEnterClassMessage("wifiConnected", "wifi");
    }

    @Override
    public void onNetworkTimeout() {
        SensorsTracker.trackEnterClassMessage("networkError", "");
        if (activity.isFinish || !activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED))
            return;
        CustomDialog.Builder builder = new CustomDialog.Builder(activity);
        // Confirming the dialog runs NetworkRetryListener, which is given this listener.
        builder.setConfirmListener(new NetworkRetryListener(this));
        builder.setMessage("加载失败，请检查网络或刷新试试~");
        activity.customDialog = builder.create();
        activity.customDialog.show();
    }

    @Override
    public void onNetworkDisconnected() {
        // A disconnect is tracked as mobileConnected and answered with a warning about mobile data
        // use, not with a retry prompt.
        SensorsTracker.trackEnterClassMessage("mobileConnected", "mobile");
        if (activity.isFinish || !activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED))
            return;
        Logger2.logInfo("当前是流量");
        CustomDialog.Builder builder = new CustomDialog.Builder(activity);
        // Confirming runs WifiDialogConfirmListener, which is given this listener.
        builder.setConfirmListener(new WifiDialogConfirmListener(this));
        builder.setMessage("正在使用非WiFi网络，播放广告将产生流量");
        activity.customDialog = builder.create();
        activity.customDialog.show();
    }
}
