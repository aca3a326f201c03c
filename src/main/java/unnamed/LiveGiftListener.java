/*
 * Forwards the gift chosen in the gift popup, with its index, unchanged to LiveActivity.sendGift.
 */
package unnamed;

import com.cyvonex.fengxiao.app.live.LiveActivity;
import com.cyvonex.fengxiao.app.live.gift.GiftInfo;

public class LiveGiftListener implements GiftPopupWindow.GiftSelectListener {

  public final LiveActivity activity;

  public LiveGiftListener(final LiveActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onGiftSelected(final int index, final GiftInfo giftInfo) {
    activity.sendGift(index, giftInfo);
  }
}
