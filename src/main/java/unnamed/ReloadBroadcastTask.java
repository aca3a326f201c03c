/*
 * Runnable that sends an in-process broadcast with the js_framework_reload action; only receivers
 * registered with LocalBroadcastManager for that action receive it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * 发送重新加载JS框架的本地广播
 */
public final class ReloadBroadcastTask implements Runnable {
    public final Context context;

    public ReloadBroadcastTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        LocalBroadcastManager.getInstance(context)
                .sendBroadcast(new Intent("js_framework_reload"));
    }
}
