/*
 * Click handler that lowers a gift popup's count by one and recomputes the remaining balance. When
 * the count reaches zero, it also clears the selection and hides the count controls.
 */
package unnamed;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CountdownClickListener implements View.OnClickListener {
    public final GiftPopupWindow owner;

    public CountdownClickListener(GiftPopupWindow gift) {
        this.owner = gift;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        // A click at count zero does nothing, so the count never goes below zero.
        if (owner.giftCount > 0) {
            owner.giftCount--;
            // At zero the selection index becomes -1, and the adapter is told to redraw so that no
            // item stays marked as selected.
            if (owner.giftCount == 0) {
                owner.selectedIndex = -1;
                owner.giftCount = 0;

                owner.countText.setText("" + owner.giftCount);
                owner.adapter.setSelectedPosition(owner.selectedIndex);
                owner.addButton.setVisibility(View.INVISIBLE);
                owner.totalText.setVisibility(View.INVISIBLE);
                owner.minusButton.setVisibility(View.INVISIBLE);
                owner.countText.setVisibility(View.INVISIBLE);
                owner.adapter.notifyDataSetChanged();
            }

            owner.countText.setText("" + owner.giftCount);
            // The balance is recomputed after every decrement, including the one that reaches
            // zero.
            owner.computeRemainingBalance();
        }

    }
}
