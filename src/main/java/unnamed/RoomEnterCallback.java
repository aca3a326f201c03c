/*
 * Once RoomManager reports that the quit is complete, asks the activity's goToNextRoom to fetch
 * the next room for the stored room, lesson and course ids.
 */
package unnamed;

import com.cyvonex.fengxiao.app.live.LiveActivity;
import com.cyvonex.fengxiao.app.live.RoomManager;

/**
 * @desc 进入房间回调
 */
public class RoomEnterCallback implements RoomManager.QuitCallback {

    public final LiveActivity activity;
    public final String roomId;
    public final String lessonId;
    public final String courseId;


    public RoomEnterCallback(LiveActivity liveActivity, String roomId, String lessonId, String courseId) {
        this.activity = liveActivity;
        this.roomId = roomId;
        this.lessonId = lessonId;
        this.courseId = courseId;
    }


    @Override
    public void onComplete() {
        // goToNextRoom is read at call time, so it must already be set on the activity.
        activity.goToNextRoom.fetchNextRoom(roomId, lessonId, courseId);
    }


}
