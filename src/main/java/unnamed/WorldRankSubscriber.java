/*
 * Hands a lesson-wide rank response, together with the room and lesson ids given at construction,
 * to the request's handleWorldResponse.
 */
package unnamed;

import com.cyvonex.fengxiao.app.live.rank.RankResponse;
import com.cyvonex.fengxiao.app.live.rank.RankRequest;

/**
 * The whole lesson's rank list, merged by the request.
 */
public class WorldRankSubscriber extends BaseSubscriber<RankResponse> {
    public final RankRequest request;
    public final String roomId;
    public final String lessonId;

    public WorldRankSubscriber(RankRequest request, String roomId, String lessonId) {
        this.request = request;
        this.roomId = roomId;
        this.lessonId = lessonId;
    }

    @Override
    public void onNext(RankResponse response) {
        // A response that arrives after the request has been stopped is dropped.
        if (!RankRequest.isStopped(request)) {
            request.handleWorldResponse(response, roomId, lessonId);
        }
    }
}
