/*
 * Subscriber that merges a user-detail response into a RankRequest's world ranking list and then
 * moves on to the request's next detail load. For each response entry whose id matches a
 * world-list item, it copies getD, getA and getN into that item's class name, image and name. It
 * also stores a RankBean snapshot in the world bean map, keyed by the id as a string. A stopped
 * request is left alone, and errors are only logged, so loadWorldDetails does not run after a
 * failure.
 */
package unnamed;

import com.cyvonex.fengxiao.app.live.rank.RankBean;
import com.cyvonex.fengxiao.app.live.rank.RankRequest;
import com.cyvonex.fengxiao.app.live.rank.RankUserDetailResponse;

import java.util.List;

public class RankUserDetailObserver extends BaseSubscriber<RankUserDetailResponse> {
    public final RankRequest request;
    public final String classroomId;
    public final String lessonId;

    public RankUserDetailObserver(final RankRequest request, final String classroomId, final String lessonId) {
        super();
        this.request = request;
        this.classroomId = classroomId;
        this.lessonId = lessonId;
    }

    @Override
    public void onNext(final RankUserDetailResponse rankUserDetailResponse) {
        // Checked first, so a stopped request neither changes its lists nor continues loading.
        if (RankRequest.isStopped(request)) {
            return;
        }
        final List<RankUserDetailResponse.DataBean> smallListDetailList = rankUserDetailResponse.getData();

        if (smallListDetailList != null) {
            for (int i = 0; i < smallListDetailList.size(); i++) {
                // Scans the whole world list for each entry, so every world item with a matching
                // id is updated, and for a repeated id the map keeps the last bean written.
                for (int j = 0; j < RankRequest.getWorldList(request).size(); j++) {
                    if (smallListDetailList.get(i).getI() == RankRequest.getWorldList(request).get(j).getId()) {
                        final RankBean bean = new RankBean();
                        RankRequest.getWorldList(request).get(j).setClassName(smallListDetailList.get(i).getD());
                        RankRequest.getWorldList(request).get(j).setImage(smallListDetailList.get(i).getA());
                        RankRequest.getWorldList(request).get(j).setName(smallListDetailList.get(i).getN());
                        bean.setId(RankRequest.getWorldList(request).get(j).getId());
                        bean.setRank(RankRequest.getWorldList(request).get(j).getRank());
                        bean.setClassName(RankRequest.getWorldList(request).get(j).getClassName());
                        bean.setImage(RankRequest.getWorldList(request).get(j).getImage());
                        bean.setPoint(RankRequest.getWorldList(request).get(j).getPoint());
                        RankRequest.getWorldBeanMap(request).put(smallListDetailList.get(i).getI() + "", bean);
                    }
                }
            }
        }
        // Runs even when data is null, so loading continues after an empty response.
        RankRequest.loadWorldDetails(request, classroomId, lessonId);
    }

    @Override
    public void onError(final Throwable e) {
        Logger2.logInfo("notifySmallRank:onError:" + e.toString());
    }

    @Override
    public void onComplete() {

    }
}
