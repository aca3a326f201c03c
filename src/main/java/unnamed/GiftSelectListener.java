/*
 * Reacts to gift-panel callbacks by writing straight into the chat fragment's fields: the selected
 * index, the count label, the send button and the adapter's highlighted row. onCountAdded only
 * moves the highlight to `position` through espSelect. onCountRemoved also checks the balance
 * against the gift's worth and shows the count controls.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.cyvonex.fengxiao.app.H5AndNative.ChatFragment;

public class GiftSelectListener implements GiftPopupWindow.QuantityListener {
    public final ChatFragment fragment;

    public GiftSelectListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCountAdded(final int position) {
        fragment.sendBtn.setEnabled(true);
        fragment.espSelect = position;
        fragment.giftAdapter.setSelectedPosition(fragment.espSelect);
        fragment.giftAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCountRemoved(final int position) {
        // Tapping the gift that is already selected skips the worth check and passes the current
        // balance to toAddGfit instead of resetting the count.
        boolean isSelectGift = position == fragment.select;
        fragment.sendBtn.setEnabled(true);
        if (isSelectGift) {
            Logger2.logInfo("balance:" + fragment.getBalance());
            fragment.toAddGfit(fragment.getBalance(), fragment.getContext());
        } else {
            // When the balance is below the gift's worth, the count drops to 0, a toast is shown
            // and the method returns, so select, the highlight and the controls keep their old
            // state.
            if (fragment.getBalance() < fragment.giftArray.get(position).getWorth()) {
                fragment.count = 0;
                fragment.countTV.setText("" + fragment.count);
                ToastHelper.show(fragment.getContext(), "蜂币不够了，可以通过课上答题获得更多蜂币哦~~", Toast.LENGTH_LONG);
                return;
            }
            fragment.count = 1;
            fragment.countTV.setText("" + fragment.count);
        }
        fragment.select = position;
        fragment.giftAdapter.setSelectedPosition(fragment.select);
        fragment.giftAdapter.notifyDataSetChanged();
        fragment.subIV.setVisibility(View.VISIBLE);
        fragment.addIV.setVisibility(View.VISIBLE);
        fragment.countTV.setVisibility(View.VISIBLE);

        // Only the paths that do not return early reach this balance refresh.
        fragment.changeBalance();
    }
}
