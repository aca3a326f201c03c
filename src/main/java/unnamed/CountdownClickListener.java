package unnamed;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Minus control for the gift count: each click lowers the count by one, and reaching zero clears
 * the selection and hides the count controls.
 */
public class CountdownClickListener implements View.OnClickListener {
    public final GiftPopupWindow owner;

    public CountdownClickListener(GiftPopupWindow gift) {
        this.owner = gift;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Tracked before the check, so clicks at zero are still recorded.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        // A click at zero changes nothing, so the count never goes below zero.
        if (GiftPopupWindow.getGiftCount(owner) > 0) {
            GiftPopupWindow.decrementGiftCount(owner);
            if (GiftPopupWindow.getGiftCount(owner) == 0) {
                // -1 means no gift is selected; the adapter is given the same value.
                GiftPopupWindow.setSelectedIndex(owner, -1);
                GiftPopupWindow.setGiftCount(owner, 0);

                GiftPopupWindow.getCountText(owner).setText("" + GiftPopupWindow.getGiftCount(owner));
                owner.adapter.setSelectedIndex(GiftPopupWindow.getSelectedIndex(owner));
                GiftPopupWindow.getAddButton(owner).setVisibility(View.INVISIBLE);
                GiftPopupWindow.getTotalText(owner).setVisibility(View.INVISIBLE);
                GiftPopupWindow.getMinusButton(owner).setVisibility(View.INVISIBLE);
                GiftPopupWindow.getCountText(owner).setVisibility(View.INVISIBLE);
                owner.adapter.notifyDataSetChanged();
            }

            GiftPopupWindow.getCountText(owner).setText("" + GiftPopupWindow.getGiftCount(owner));
            GiftPopupWindow.getRemainingBalance(owner);
        }

    }
}
