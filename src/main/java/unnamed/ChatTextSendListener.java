package unnamed;

import com.cyvonex.fengxiao.app.H5AndNative.ChatFragment;
import com.cyvonex.fengxiao.app.live.LiveActivity;
import com.cyvonex.fengxiao.app.live.RoomManager;
import com.cyvonex.fengxiao.app.live.gift.GiftInfo;

/**
 * The chat panel's input: writing opens the room's input dialog; an expression goes to the room
 * as a picture danmu.
 */
public class ChatTextSendListener implements ChatFragment.OnTextSendListener {
    public final LiveActivity activity;

    public ChatTextSendListener(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDanmuInputRequested() {
        // The panel takes no text itself; the room's dialog collects it.
        activity.showSendText();
    }

    @Override
    public void onExpressionSent(GiftInfo gift) {
        // Sends with the avatar of the activity's liveAttribute, which must be set by the time an
        // expression is chosen.
        RoomManager.INSTANCE.sendPICDanmuMessage(gift, activity.liveAttribute.getAvatar());
    }
}
