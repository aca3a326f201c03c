// Stand-in for Tencent iLive SDK's com.tencent.ilivesdk.core.ILiveLoginManager (served by no
// registry): a login needs a started SDK and a signature; one identifier is logged in at a time,
// and a second login of another identifier takes the first one offline.
package com.tencent.ilivesdk.core;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.ILiveSDK;

public class ILiveLoginManager {
    public interface TILVBStatusListener {
        void onForceOffline(int code, String msg);
    }

    private static final ILiveLoginManager INSTANCE = new ILiveLoginManager();
    private final Handler main = new Handler(Looper.getMainLooper());
    private TILVBStatusListener statusListener;
    private String identifier;

    public static ILiveLoginManager getInstance() {
        return INSTANCE;
    }

    public void setUserStatusListener(TILVBStatusListener listener) {
        statusListener = listener;
    }

    public void iLiveLogin(String id, String sig, ILiveCallBack callBack) {
        main.post(() -> {
            if (ILiveSDK.getInstance().getAppId() == 0) {
                callBack.onError("ILiveSDK", 8006, "sdk not initialized");
            } else if (TextUtils.isEmpty(id) || TextUtils.isEmpty(sig)) {
                callBack.onError("IMSDK", 70001, "invalid user signature");
            } else {
                if (identifier != null && !identifier.equals(id) && statusListener != null) {
                    statusListener.onForceOffline(6208, "kicked off by another login");
                }
                identifier = id;
                callBack.onSuccess(id);
            }
        });
    }

    public void iLiveLogout() {
        identifier = null;
        ILiveRoomManager.getInstance().leave();
    }

    public boolean isLogin() {
        return identifier != null;
    }

    public String getMyUserId() {
        return identifier;
    }
}
