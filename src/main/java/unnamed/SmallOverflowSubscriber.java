/*
 * First of two detail passes for the class rank list. merge copies class name, image and name from
 * each detail onto the rows with a matching id, and indexes those rows by id string. onNext then
 * starts the second load through loadSmallDetail, unless the request has stopped.
 */
package unnamed;

import com.cyvonex.fengxiao.app.live.rank.RankBean;
import com.cyvonex.fengxiao.app.live.rank.RankUserDetailResponse;
import com.cyvonex.fengxiao.app.live.rank.RankRequest;

import java.util.List;

/**
 * Merges the details of the class rank rows past the first 50, then loads the first 50.
 */
public class SmallOverflowSubscriber extends BaseSubscriber<RankUserDetailResponse> {
    public final RankRequest request;
    public final String classroomId;
    public final String lessonId;

    public SmallOverflowSubscriber(RankRequest request, String classroomId, String lessonId) {
        this.request = request;
        this.classroomId = classroomId;
        this.lessonId = lessonId;
    }

    /** Names each row of the class list the details know, and keeps it for the next refresh. */
    static void merge(RankRequest request, List<RankUserDetailResponse.DataBean> details) {
        // A null detail list changes nothing.
        if (details == null) {
            return;
        }
        for (RankUserDetailResponse.DataBean detail : details) {
            // Each detail is checked against every row, so a row whose id appears in two details
            // ends with the later one's values.
            for (RankBean bean : request.smallList) {
                if (detail.getI() == bean.getId()) {
                    bean.setClassName(detail.getD());
                    bean.setImage(detail.getA());
                    bean.setName(detail.getN());
                    // The key is the id written as a decimal string, for example id 42 maps to
                    // "42".
                    request.smallBeanMap.put(detail.getI() + "", bean);
                }
            }
        }
    }

    @Override
    public void onNext(RankUserDetailResponse response) {
        if (RankRequest.isStopped(request)) {
            return;
        }
        merge(request, response.getData());
        request.loadSmallDetail(classroomId, lessonId);
    }

    @Override
    public void onError(Throwable e) {
        // A failure is only logged; loadSmallDetail is not started, so this refresh stops here.
        Logger2.logInfo("notifySmallRank:onError:" + e.toString());
    }
}
