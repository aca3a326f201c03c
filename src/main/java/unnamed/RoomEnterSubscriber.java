package unnamed;

import com.cyvonex.fengxiao.app.live.GoToNextRoom;
import com.cyvonex.fengxiao.app.live.bean.BeforeEnterRoomResponse;

/**
 * Picks the next step after the before-enter-room request.
 */
public class RoomEnterSubscriber extends BaseSubscriber<BeforeEnterRoomResponse> {

    public final GoToNextRoom room;
    public final String sessionId;
    public final String roomType;
    public final String roomName;

    public RoomEnterSubscriber(GoToNextRoom room, String sessionId, String roomType, String roomName) {
        this.room = room;
        this.sessionId = sessionId;
        this.roomType = roomType;
        this.roomName = roomName;
    }

    @Override
    public void onNext(BeforeEnterRoomResponse response) {
        if (response.isSuccess()) {
            // A full-screen TV room needs tvShowId to be a String. Null or any other type posts
            // the same error and sends no TV class request.
            if (response.getData().getScreenType().equals("TV_FULL_SCREEN")) {
                Object tvShowId = response.getData().getTvShowId();
                if (tvShowId == null) {
                    this.room.postError("tvShowID类型错误");
                    return;
                } else if (tvShowId instanceof String) {
                    String tvShowId2 = (String) response.getData().getTvShowId();
                    this.room.requestTvClass(tvShowId2, this.sessionId);
                } else {
                    this.room.postError("tvShowID类型错误");
                }
            } else {
                this.room.enterNextRoom(this.sessionId, this.roomType, this.roomName);
            }
        } else {
            // A failed response forwards the server's message.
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
        this.room.postError(th.getMessage() != null ? th.getMessage() : th.toString());
    }
}
