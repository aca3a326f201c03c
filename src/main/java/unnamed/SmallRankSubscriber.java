/*
 * Passes the class rank answer, with the room and lesson ids it was asked for, to the request's
 * handleSmallResponse unless the request has stopped; it adds no error handling of its own.
 */
package unnamed;

import com.cyvonex.fengxiao.app.live.rank.RankResponse;
import com.cyvonex.fengxiao.app.live.rank.RankRequest;

/**
 * The class's rank list, merged by the request.
 */
public class SmallRankSubscriber extends BaseSubscriber<RankResponse> {
    public final RankRequest request;
    public final String roomId;
    public final String lessonId;

    public SmallRankSubscriber(RankRequest request, String roomId, String lessonId) {
        this.request = request;
        this.roomId = roomId;
        this.lessonId = lessonId;
    }

    @Override
    public void onNext(RankResponse response) {
        if (!RankRequest.isStopped(request)) {
            request.handleSmallResponse(response, roomId, lessonId);
        }
    }
}
