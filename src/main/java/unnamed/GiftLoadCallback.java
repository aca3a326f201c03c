/*
 * Load callback for the gift list. On status 0 it appends the gifts to the chat fragment's list
 * and reapplies the adapter's current select mode.
 */
package unnamed;

import com.cyvonex.fengxiao.app.H5AndNative.ChatFragment;
import com.cyvonex.fengxiao.app.live.gift.GiftInfo;

import java.util.List;

/**
 * Fills the chat panel's gift grid.
 */
public class GiftLoadCallback extends SimpleObserver<GetResponse<List<GiftInfo>>> {
    public final ChatFragment fragment;

    public GiftLoadCallback(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(GetResponse<List<GiftInfo>> response) {
        // A null response or any status other than 0 leaves the grid unchanged.
        if (response != null && response.status == 0) {
            // Items are added to whatever giftArray already holds.
            fragment.giftArray.addAll(response.content);
            // Sets the select mode to the value it already has, now with the new items in place.
            fragment.giftAdapter.setSelectMode(fragment.giftAdapter.isSelectMode());
        }
    }
}
