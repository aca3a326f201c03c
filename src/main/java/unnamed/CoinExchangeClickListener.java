package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

public class CoinExchangeClickListener implements GiftPopupWindow.QuantityListener {

    public final GiftPopupWindow owner;
    public final Context context;

    public CoinExchangeClickListener(GiftPopupWindow popup, Context mContext) {
        this.owner = popup;
        this.context = mContext;
    }

    /**
     * Selecting the current index again adds gifts using the whole balance.
     */
    @Override
    public void onCountRemoved(int i) {
        boolean isSelected = i == GiftPopupWindow.getSelectedIndex(owner);
        if(isSelected){
            Logger2.logInfo("balance:"+owner.getBalance());
            GiftPopupWindow.addGiftFor(owner, owner.getBalance(), context);
        }else {
            // An unaffordable gift zeroes the count, shows the low-balance toast, and returns
            // before the selection changes.
            if (owner.getBalance() < owner.gifts.get(i).getWorth()) {
                GiftPopupWindow.setGiftCount(owner, 0);
                GiftPopupWindow.getCountText(owner).setText(GiftPopupWindow.getGiftCount(owner) + "");
                ToastHelper.show(context, "蜂币不够了，可以通过课上答题获得更多蜂币哦~~", Toast.LENGTH_LONG);
                return;
            }
            // A newly chosen affordable gift starts at count 1.
            GiftPopupWindow.setGiftCount(owner, 1);
            GiftPopupWindow.getCountText(owner).setText(GiftPopupWindow.getGiftCount(owner) + "");
        }
        // Only reached when the selection is accepted. The controls then become visible.
        GiftPopupWindow.setSelectedIndex(owner, i);
        owner.adapter.setSelectedPosition(i);
        owner.adapter.notifyDataSetChanged();
        GiftPopupWindow.getMinusButton(owner).setVisibility(View.VISIBLE);
        GiftPopupWindow.getAddButton(owner).setVisibility(View.VISIBLE);
        GiftPopupWindow.getTotalText(owner).setVisibility(View.VISIBLE);
        GiftPopupWindow.getCountText(owner).setVisibility(View.VISIBLE);
        GiftPopupWindow.getRemainingBalance(owner);
    }

    /**
     * Increments are not handled by this listener.
     */
    @Override
    public void onCountAdded(int i) {
    }

}
