/*
 * Fills in display data for a RankRequest's world ranking when a user-detail response arrives.
 * Each returned user is matched by id against the world list. The matching entry gets its class
 * name, image and name, and a RankBean copy of it is stored in the request's world bean map, keyed
 * by the id as a string. On success and on error alike, the request's callback, if set, receives
 * the world list. A stopped request gets no update and no callback.
 */
package unnamed;

import com.cyvonex.fengxiao.app.live.rank.RankBean;
import com.cyvonex.fengxiao.app.live.rank.RankRequest;
import com.cyvonex.fengxiao.app.live.rank.RankUserDetailResponse;

import java.util.List;

public class RankDetailSubscriber extends BaseSubscriber<RankUserDetailResponse> {
    public final RankRequest request;

    public RankDetailSubscriber(RankRequest request) {
        this.request = request;
    }

    @Override
    public void onNext(RankUserDetailResponse rankUserResponse) {
        // After the request is stopped, the response is dropped before any entry or the callback
        // is touched.
        if (RankRequest.isStopped(request)) {
            return;
        }
        List<RankUserDetailResponse.DataBean> rankUserlist = rankUserResponse.getData();
        // A null data list skips the matching, but the callback below still gets the unchanged
        // world list.
        if (rankUserlist != null) {
            // Every returned user is compared with every list entry. If an id occurs twice in the
            // world list, both entries are updated, and the later one's bean wins the map key.
            for (int i = 0; i < rankUserlist.size(); i++) {
                for (int j = 0; j < RankRequest.getWorldList(request).size(); j++) {
                    if (rankUserlist.get(i).getI() == RankRequest.getWorldList(request).get(j).getId()) {
                        RankBean rankBean = new RankBean();
                        RankRequest.getWorldList(request).get(j).setClassName(rankUserlist.get(i).getD());
                        RankRequest.getWorldList(request).get(j).setImage(rankUserlist.get(i).getA());
                        RankRequest.getWorldList(request).get(j).setName(rankUserlist.get(i).getN());
                        rankBean.setId(RankRequest.getWorldList(request).get(j).getId());
                        rankBean.setRank(RankRequest.getWorldList(request).get(j).getRank());
                        rankBean.setClassName(RankRequest.getWorldList(request).get(j).getClassName());
                        rankBean.setImage(RankRequest.getWorldList(request).get(j).getImage());
                        rankBean.setPoint(RankRequest.getWorldList(request).get(j).getPoint());
                        // The map key is the id in decimal text, e.g. 42 becomes "42"; a bean
                        // already under that key is replaced.
                        RankRequest.getWorldBeanMap(request).put(rankUserlist.get(i).getI() + "", rankBean);
                    }
                }

            }
        }
        if (RankRequest.getCallback(request) != null) {
            RankRequest.getCallback(request).onWorldListUpdated(RankRequest.getWorldList(request));
        }

    }

    @Override
    public void onError(Throwable e) {
        Logger2.logInfo("notifySmallRank:onError:" + e.toString());
        // Entries are left as they were on error, so the callback sees the list from before this
        // response.
        if (RankRequest.getCallback(request) != null) {
            RankRequest.getCallback(request).onWorldListUpdated(RankRequest.getWorldList(request));
        }
    }

    @Override
    public void onComplete() {

    }
}
