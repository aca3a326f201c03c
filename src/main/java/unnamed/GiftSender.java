package unnamed;

import com.cyvonex.fengxiao.app.live.gift.GiftInfo;

/**
 * Who sends the gifts chosen in the chat panel.
 */
public final class GiftSender {
    public interface GiftListener {
        /**
         * count and gift come from the choice made in the chat panel.
         */
        void onSendGift(int count, GiftInfo gift);
    }

    private GiftSender() {
    }
}
