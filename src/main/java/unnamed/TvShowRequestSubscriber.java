/*
 * Subscriber to the before-enter-room request. It sends an unsuccessful response's message to the
 * request as an error. A successful response with screen type TV_FULL_SCREEN goes to handleTvShow,
 * and any other goes to dispatchRequest. A request error is tracked, then posted as an error.
 */
package unnamed;

import com.cyvonex.fengxiao.app.live.bean.BeforeEnterRoomResponse;

/**
 * Picks the next step after the before-enter-room request of the card flow: a full-screen TV room,
 * or the live class or its playback.
 */
public class TvShowRequestSubscriber extends BaseSubscriber<BeforeEnterRoomResponse> {
    public final CardRequest request;
    public final boolean isPlayback;
    public final String classId;
    public final String courseId;
    public final String lessonId;

    public TvShowRequestSubscriber(CardRequest request, boolean isPlayback, String classId, String courseId, String lessonId) {
        this.request = request;
        this.isPlayback = isPlayback;
        this.classId = classId;
        this.courseId = courseId;
        this.lessonId = lessonId;
    }

    @Override
    public void onNext(BeforeEnterRoomResponse response) {
        if (!response.isSuccess()) {
            request.postError(response.getMessage());
        } else if ("TV_FULL_SCREEN".equals(response.getData().getScreenType())) {
            request.handleTvShow(isPlayback, classId, response);
        } else {
            // Any other screen type, null included, continues with the course and lesson ids.
            request.dispatchRequest(isPlayback, classId, courseId, lessonId);
        }
    }

    @Override
    public void onError(Throwable e) {
        // The exception text is tracked as "server_error" before it is shown as the error.
        SensorsTracker.trackEnterClassMessage("server_error", e.toString());
        request.postError(e.toString());
    }
}
