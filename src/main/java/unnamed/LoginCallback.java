package unnamed;

import com.cyvonex.fengxiao.app.live.TXController;
import com.cyvonex.fengxiao.app.live.bean.EnterRoomResponse;

/**
 * After the Tencent login of the card flow: the class is posted with the room it entered.
 */
public class LoginCallback implements TXController.LoginCallback {
    public final EnterRoomSubscriber2 subscriber;
    public final EnterRoomResponse response;

    public LoginCallback(EnterRoomSubscriber2 subscriber, EnterRoomResponse response) {
        this.subscriber = subscriber;
        this.response = response;
    }

    @Override
    public void onSuccess() {
        subscriber.callback.postFxClassRoom(response, subscriber.roomId, subscriber.lessonId, subscriber.courseId);
    }

    @Override
    public void onFailure(String string) {
        subscriber.callback.postError(string);
    }
}
