/*
 * Last step of the class rank refresh: merges user details into the request's small list, then
 * hands that list to the request's callback when there is one.
 */
package unnamed;

import com.cyvonex.fengxiao.app.live.rank.RankUserDetailResponse;
import com.cyvonex.fengxiao.app.live.rank.RankRequest;


/**
 * Fills name and image into the class rank list from a detail response, then notifies the
 * callback.
 */
public class SmallDetailSubscriber extends BaseSubscriber<RankUserDetailResponse> {
    public final RankRequest request;

    public SmallDetailSubscriber(RankRequest request) {
        this.request = request;
    }

    @Override
    public void onNext(RankUserDetailResponse response) {
        // Once the request is stopped, the answer is dropped and the callback is not told.
        if (RankRequest.isStopped(request)) {
            return;
        }
        SmallOverflowSubscriber.merge(request, response.getData());
        if (RankRequest.getCallback(request) != null) {
            RankRequest.getCallback(request).onSmallListUpdated(request.smallList);
        }
    }

    @Override
    public void onError(Throwable e) {
        Logger2.logInfo("notifySmallRank:onError:" + e.toString());
        // On failure the callback still gets the list, without names or images from this answer.
        if (RankRequest.getCallback(request) != null) {
            RankRequest.getCallback(request).onSmallListUpdated(request.smallList);
        }
    }
}
