/*
 * Callbacks a live-room screen implements: award and lateness popups, gift results, qoeError
 * reports, comments, talk state and gold balance, on top of the base view and chat listener
 * contracts.
 */
package unnamed;

import com.cyvonex.fengxiao.base.bean.DanmuBean;

public interface LiveRoomView extends BaseView, ChatController.Listener {

    void showAwardPop(String joinTimeRank, String awards);

    void showBeLate(String url);

    void sendGiftSuccess(DanmuBean danmuBean);

    void qoeError(String appName, String packageName);


    void showComment(boolean hasComment, String roomId, String lessonId, String courseId);

    void userNoTalking(boolean isTalking);

    void showBalance(int gold);

}
