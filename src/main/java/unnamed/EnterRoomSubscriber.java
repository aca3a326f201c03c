/*
 * Takes the enter-room reply for a live class and passes the outcome to GoToNextRoom. A status of
 * "1" with data posts the class along with the room, lesson and course ids. Any other status,
 * missing data or a request failure posts an error, and each path is recorded as an enter-class
 * analytics event.
 */
package unnamed;

import com.cyvonex.fengxiao.app.live.GoToNextRoom;
import com.cyvonex.fengxiao.app.live.bean.EnterRoomResponse;

public class EnterRoomSubscriber extends BaseSubscriber<EnterRoomResponse> {
    public final GoToNextRoom room;
    public final String roomId;
    public final String courseId;
    public final String lessonId;

    public EnterRoomSubscriber(GoToNextRoom room, String roomId, String lessonId, String courseId) {
        this.room = room;
        this.roomId = roomId;
        this.lessonId = lessonId;
        this.courseId = courseId;
    }

    @Override
    public void onNext(EnterRoomResponse response) {
        // Success is tracked before data is checked, so a "1" reply with null data records
        // enter_fx_room_success and then posts an error.
        if (response.getStatus().equals("1")) {
            SensorsTracker.trackEnterClassMessage("enter_fx_room_success", response.toString());
            if (response.getData() == null) {
                this.room.postError("数据错误");
                return;
            } else {
                this.room.postFxClass(response, this.roomId, this.lessonId, this.courseId);
                return;
            }
        }
        SensorsTracker.trackEnterClassMessage("enter_fx_room_error", response.toString());
        this.room.postError(response.getMessage());
    }

    @Override
    public void onError(Throwable e) {
        Logger.d("onError" + e.toString());
        this.room.postError(e.toString());
        SensorsTracker.trackEnterClassMessage("server_error", e.toString());
    }

    @Override
    public void onComplete() {
    }
}
