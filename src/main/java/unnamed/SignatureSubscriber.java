/*
 * Subscriber for a signature request that logs in to the controller with the returned signature. A
 * success, a failed response and a stream error are each logged as an enter-class analytics event,
 * and the failed response and the error send a message to the login callback instead of logging
 * in. onComplete does nothing, so the callback hears only through onNext or onError.
 */
package unnamed;

import com.cyvonex.fengxiao.app.live.SignatureResponse;
import com.cyvonex.fengxiao.app.live.TXController;

public class SignatureSubscriber extends BaseSubscriber<SignatureResponse> {

    public final TXController controller;
    public final String userId;
    public final String appId;
    public final TXController.LoginCallback callback;

    public SignatureSubscriber(TXController controller,
                               String userId, String appId, TXController.LoginCallback callback) {
        this.controller = controller;
        this.userId = userId;
        this.appId = appId;
        this.callback = callback;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onNext(SignatureResponse response) {
        // The controller logs in only when a signature was returned; a failure goes to the callback.
        if(response.isSuccess()) {
            SensorsTracker.trackEnterClassMessage("signature_tx_success", response.getData().getSignature());
            controller.loginTC(userId, response.getData().getSignature(), appId, callback);
        } else {
            SensorsTracker.trackEnterClassMessage("signature_tx_error", response.toString());
            callback.onFailure(response.getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        // e.toString() gives the exception class and message, and that one text goes to both the
        // analytics event and the callback.
        SensorsTracker.trackEnterClassMessage("signature_tx_error", e.toString());
        callback.onFailure(e.toString());
    }
}
