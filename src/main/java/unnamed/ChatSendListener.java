package unnamed;

import com.cyvonex.fengxiao.app.live.LiveActivity;
import com.cyvonex.fengxiao.app.live.gift.GiftInfo;

/**
 * A gift chosen in the chat panel is sent by the room.
 */
public class ChatSendListener implements GiftSender.GiftListener {
    public final LiveActivity activity;

    public ChatSendListener(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSendGift(int count, GiftInfo gift) {
        // The count and gift pass on unchanged; the room does the sending.
        activity.sendGift(count, gift);
    }
}
