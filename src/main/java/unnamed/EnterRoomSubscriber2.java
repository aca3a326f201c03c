/*
 * Handles the room-entry response. For status "1" with data, onNext initializes TXController with
 * the returned app id and account type, then requests a signature and login for the account id and
 * roomId. It passes a LoginCallback built from this subscriber and the response. Any other status,
 * missing data or a stream error goes to callback.postError, and analytics events record both
 * success and server errors.
 */
package unnamed;

import com.cyvonex.fengxiao.app.live.TXController;
import com.cyvonex.fengxiao.app.live.bean.EnterRoomResponse;

public class EnterRoomSubscriber2 extends BaseSubscriber<EnterRoomResponse> {


    public EnterRoomSubscriber2(CardRequest callback, String roomId, String lessonId, String courseId) {
        this.callback = callback;
        this.roomId = roomId;
        this.lessonId = lessonId;
        this.courseId = courseId;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        Logger2.logInfo("onError" + e.toString());
        callback.postError(e.toString());
        SensorsTracker.trackEnterClassMessage("server_error", e.toString());
    }

    @Override
    public void onNext(final EnterRoomResponse response) {
        SensorsTracker.trackEnterClassMessage("enter_fx_room_success", response.toString());
        if (response.getStatus().equals("1")) {
            if (response.getData() == null) {
                callback.postError("数据错误");
                return;
            } else {
                TXController.INSTANCE.initTXCore(response.getData().getTlsSkdAppId(), response.getData().getTlsAccountType());
                // Concatenating with "" turns the account id into a String whatever its declared
                // type.
                TXController.INSTANCE.getFXSignatureAndLogin("" + response.getData().getAccountId(), roomId, new LoginCallback(EnterRoomSubscriber2.this,response));

            }

        } else {
            callback.postError(response.getMessage());
        }
    }

    public final CardRequest callback;
    public final String roomId;
    public final String lessonId;
    public final String courseId;
}
