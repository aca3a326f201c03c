/*
 * Login result handler for the live SDK: it logs the outcome, records an analytics event, and
 * forwards the outcome to the controller's callback.
 */
package unnamed;

import com.tencent.ilivesdk.ILiveCallBack;
import com.cyvonex.fengxiao.app.live.TXController;

public class TXLoginCallback implements ILiveCallBack {
    public final TXController controller;
    public final String userId;
    public final String roomId;
    public final TXController.LoginCallback callback;

    public TXLoginCallback(TXController controller, String userId, String roomId,
                           TXController.LoginCallback callback) {
        this.controller = controller;
        this.userId = userId;
        this.roomId = roomId;
        this.callback = callback;
    }

    @Override
    public void onError(String module, int errCode, String errMsg) {
        Logger2.logInfo("module:" + module);
        Logger2.logInfo("errCode:" + errCode);
        Logger2.logInfo("errMsg:" + errMsg);
        // The analytics event and the failure callback get the same text, in the form
        // "module:<module>;errCode:<code>;errMsg:<message>".
        SensorsTracker.trackEnterClassMessage("tx_login_error",
                                              "module:" + module + ";errCode:" + errCode + ";errMsg:" + errMsg);
        callback.onFailure("module:" + module + ";errCode:" + errCode + ";errMsg:" + errMsg);

    }

    @Override
    public void onSuccess(Object data) {
        // The log line shows userId, while the success event below records roomId.
        Logger2.logInfo("onLoginSDKSuccess：房间号：" + userId);
        SensorsTracker.trackEnterClassMessage("tx_login_success", roomId);
        callback.onSuccess();
    }
}
