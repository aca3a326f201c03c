/*
 * Handles a gift item being picked in the gift popup. Picking the gift that is already selected
 * logs the balance and passes it to owner.tryAddGift. Picking another gift resets the count to 1,
 * or to 0 with a toast when the balance can't cover that gift's worth. When the pick is accepted,
 * it marks the gift selected, shows the count controls and recomputes the balance.
 */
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

    @Override
    public void onCountRemoved(int i) {
        boolean isSelected = i == owner.selectedIndex;
        if(isSelected){
            Logger2.logInfo("balance:"+owner.getBalance());
            owner.tryAddGift(owner.getBalance(), context);
        }else {
            // For example, a balance of 3 and a worth of 5 leaves the old selection and shows
            // count 0, while a worth of 2 selects i with count 1.
            if (owner.getBalance() < owner.gifts.get(i).getWorth()) {
                owner.giftCount = 0;
                owner.countText.setText(owner.giftCount + "");
                ToastHelper.show(context, "蜂币不够了，可以通过课上答题获得更多蜂币哦~~", Toast.LENGTH_LONG);
                return;
            }
            owner.giftCount = 1;
            owner.countText.setText(owner.giftCount + "");
        }
        owner.selectedIndex = i;
        owner.adapter.setSelectedPosition(i);
        owner.adapter.notifyDataSetChanged();
        owner.minusButton.setVisibility(View.VISIBLE);
        owner.addButton.setVisibility(View.VISIBLE);
        owner.totalText.setVisibility(View.VISIBLE);
        owner.countText.setVisibility(View.VISIBLE);
        // This runs last so the remaining balance uses the new selection and count.
        owner.computeRemainingBalance();
    }

    @Override
    public void onCountAdded(int i) {
    }

}
