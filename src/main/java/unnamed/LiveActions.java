package unnamed;

import com.cyvonex.fengxiao.app.live.LiveAttribute;
import com.cyvonex.fengxiao.app.live.gift.GiftInfo;

/**
 * What the live room screen asks of its presenter.
 */
public interface LiveActions {
    void enterRoom(LiveAttribute attr, RoomStateMachine listener);

    void sendGift(int lessonId, int giftCount, GiftInfo giftInfo);

    void changeLine(String channel, boolean isTimeOut, String liveRoomId);
}
