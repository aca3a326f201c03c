/*
 * Sets up the iLive SDK and logs a user in. initTXCore sets the capture and channel modes and
 * debug logging, then initialises the room manager with RoomMessageDispatcher as its room message
 * listener. It then initialises the SDK with the application and app id, and registers
 * LoginStatusDispatcher for user status. getFXSignatureAndLogin asks the backend for a signature,
 * and SignatureSubscriber handles the reply. loginTC performs the iLive login, with
 * TXLoginCallback relaying the outcome to the LoginCallback.
 */
package com.cyvonex.fengxiao.app.live;

import androidx.annotation.NonNull;

import com.tencent.TIMManager;
import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.ilivesdk.adapter.CommonConstants;
import com.tencent.ilivesdk.core.ILiveLog;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.tencent.ilivesdk.core.ILiveRoomConfig;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.cyvonex.fengxiao.base.BaseApplication;

import unnamed.ApiClient;
import unnamed.LiveService;
import unnamed.RoomMessageDispatcher;
import unnamed.Logger;
import unnamed.SchedulerTransformer;
import unnamed.SignatureSubscriber;
import unnamed.TXLoginCallback;
import unnamed.LoginStatusDispatcher;

/**
 * 控制整个腾讯创建过程
 *      1>SDK初始化
 *      2>登录
 *
 */
public enum TXController {

    INSTANCE;

    public void getFXSignatureAndLogin(String newUID, String signature, @NonNull  LoginCallback callback){
        // 先调用签名
            String sign = "android-" + newUID;
            ApiClient.getRetrofit().create(LiveService.class)
                    .getSignature(sign)
                    .compose(SchedulerTransformer.applySchedulers())
                    .subscribe(new SignatureSubscriber(this, sign, signature, callback));
    }

    /**
     * 登录腾讯
     */
    public final void loginTC(String newUID, String signature, String userName, LoginCallback callback) {
        // The login is asynchronous; the log line runs as soon as the login is issued, not once it
        // finishes.
        ILiveLoginManager.getInstance().iLiveLogin(newUID, signature, new TXLoginCallback(this, userName, signature, callback));
        Logger.d("newUID:" + newUID);
    }

    /**
     * 腾讯相关设置
     */
    public void initTXCore(int sdkAppID, int desire) {
        ILiveSDK.getInstance().setCaptureMode(1);
        ILiveSDK.getInstance().setChannelMode(CommonConstants.E_ChannelMode.E_ChannelIMSDK);

        ILiveLog.setLogLevel(ILiveLog.TILVBLogLevel.DEBUG);

        ILiveRoomConfig config = new ILiveRoomConfig();
        config.setRoomMsgListener(RoomMessageDispatcher.getInstance());

        ILiveRoomManager.getInstance().init(config);
        ILiveSDK.getInstance().initSdk(BaseApplication.getBaseApplication(), sdkAppID);
        // 关闭上报
        TIMManager.getInstance().disableBeaconReport();
        ILiveLog.setLogPrint(true);
        // 多终端监听
        ILiveLoginManager.getInstance().setUserStatusListener(LoginStatusDispatcher.getInstance());
    }

    /**
     * Reports the login manager's current state at the time of the call.
     */
    public boolean isLoginTX(){
        return ILiveLoginManager.getInstance().isLogin();
    }

    public interface LoginCallback{
        void onSuccess();
        /**
         * Receives the failure as a message string.
         */
        void onFailure(String string);
    }

}
