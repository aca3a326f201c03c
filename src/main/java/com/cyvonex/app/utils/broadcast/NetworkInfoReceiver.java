/*
 * Turns connectivity broadcasts into listener calls: WiFi connected gives onNetworkConnected,
 * mobile-only gives onNetworkDisconnected, and no connection starts a one-second timer whose
 * handler message fires onNetworkTimeout. Every connected broadcast first removes any pending
 * timer message, so the timeout fires only if one second passes with no later broadcast that finds
 * a connection or restarts the timer.
 */
package com.cyvonex.app.utils.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;

public class NetworkInfoReceiver extends BroadcastReceiver {

  public final int NETWORK_ERROR_MESSAGE = 1001;

  public final long MESSAGE_DELAYED_TIME = 1000L;

  public NetworkStateListener mNetworkInfoListener;

  public ConnectivityManager cm;

  /**
   * Built in the constructor with Handler's no-argument form, which binds to the constructing
   * thread's Looper, so the receiver must be created on a thread that has one.
   */
  public final ConnectivityHandler handler;

  public NetworkInfoReceiver(Context context,
      NetworkStateListener listener) {
    cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    mNetworkInfoListener = listener;
    handler = new ConnectivityHandler();
  }

  @Override
  public void onReceive(Context context, Intent intent) {

    // cm comes from getSystemService in the constructor; when there is no service, broadcasts are
    // ignored.
    if (cm == null) {
      return;
    }

    NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
    NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

    // 移动网络或 WiFi 网络连接状态
    if ((mobile != null && mobile.isConnected()) || (wifi != null && wifi.isConnected())) {
      // WiFi 连接
      if (wifi != null && wifi.isConnected()) {
        handler.removeMessages(NETWORK_ERROR_MESSAGE);
        if (mNetworkInfoListener != null) {
          mNetworkInfoListener.onNetworkConnected();
        }
        // 只有移动网络连接
      } else if (mobile != null && mobile.isConnected() && (wifi == null || !wifi.isConnected())) {
        handler.removeMessages(NETWORK_ERROR_MESSAGE);
        if (mNetworkInfoListener != null) {
          mNetworkInfoListener.onNetworkDisconnected();
        }
      }
      // 无网络
    } else {
      // Removing before re-posting means repeated offline broadcasts restart the one-second wait
      // rather than queue several timeouts.
      handler.removeMessages(NETWORK_ERROR_MESSAGE);
      // 开始计时
      handler.sendEmptyMessageDelayed(NETWORK_ERROR_MESSAGE, MESSAGE_DELAYED_TIME);
    }
  }

  /**
   * 1.当前有网络，监听网络状态发生改变 <br> 2.1000ms 内无 connected 后再上报断网
   */
  public interface NetworkStateListener {

    /**
     * WiFi 连接
     */
    void onNetworkConnected();

    /**
     * 只有移动网络连接
     */
    void onNetworkDisconnected();

    /**
     * 1000ms 内无网络连接
     */
    void onNetworkTimeout();
  }

  class ConnectivityHandler extends Handler {

    public ConnectivityHandler() {}

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      if (mNetworkInfoListener != null) {
        mNetworkInfoListener.onNetworkTimeout();
      }
    }
  }
}
