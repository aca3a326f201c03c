package unnamed;

import com.cyvonex.fengxiao.base.bean.DanmuBean;

/**
 * What the classroom signal consumers ask of the live room screen. The live room implements
 * Callback through ChatController.Listener.
 */
public final class ClassroomCallbacks {

    /**
     * Signal consumers call these on the live room through ChatController.getCallback, which is
     * null until setLiveView.
     */
    public interface Callback {
        void closeBarrageOrGift(String message);

        void enableBulletScreen(String message);

        void showBarrageGift(String message);

        void noTalking();

        void praiseClass(String message);

        void praisePerson(String message);

        void sendBarrage(String message);

        void sendBarrageGift(DanmuBean bean);

        void startComment(String json);
    }
}
