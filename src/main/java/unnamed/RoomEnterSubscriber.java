/*
 * Handles the reply to a pre-enter room check. A failed response or request error is posted to the
 * room. A TV_FULL_SCREEN screen type requests a TV class by its show id. Any other type enters the
 * next room with the stored room, course and lesson ids.
 */
package unnamed;

import com.cyvonex.fengxiao.app.live.GoToNextRoom;
import com.cyvonex.fengxiao.app.live.bean.BeforeEnterRoomResponse;

public class RoomEnterSubscriber extends BaseSubscriber<BeforeEnterRoomResponse> {

    public final GoToNextRoom room;
    public final String roomId;
    public final String courseId;
    public final String lessonId;

    public RoomEnterSubscriber(GoToNextRoom room, String roomId, String courseId, String lessonId) {
        this.room = room;
        this.roomId = roomId;
        this.courseId = courseId;
        this.lessonId = lessonId;
    }

    @Override
    public void onNext(BeforeEnterRoomResponse response) {
        if (response.isSuccess()) {
            // The screen type is compared to the literal exactly, including case.
            if (response.getData().getScreenType().equals("TV_FULL_SCREEN")) {
                // The show id is typed as Object; only a String value is accepted, and null or any
                // other type posts the same error.
                Object tvShowId = response.getData().getTvShowId();
                if (tvShowId == null) {
                    this.room.postError("tvShowID类型错误");
                    return;
                } else if (tvShowId instanceof String) {
                    String tvShowId2 = (String) response.getData().getTvShowId();
                    // Only the room id is passed on here; course and lesson ids are used just for
                    // a normal room change.
                    this.room.requestTvClass(tvShowId2, this.roomId);
                } else {
                    this.room.postError("tvShowID类型错误");
                }
            } else {
                this.room.enterNextRoom(this.roomId, this.courseId, this.lessonId);
            }
        } else {
            this.room.postError(response.getMessage());
        }
    }

    @Override
    public void onComplete() {
    }

    /**
     * Completion does nothing here; request errors are posted to the room.
     */
    @Override
    public void onError(Throwable th) {
        // Falls back to toString when the throwable has no message, so the room always receives
        // non-null text.
        this.room.postError(th.getMessage() != null ? th.getMessage() : th.toString());
    }
}
