/*
 * Confirm click for the gift popup: reports the chosen count and gift to the listener, then resets
 * the popup to no selection and hides its counter controls.
 */
package unnamed;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CounterClickListener implements View.OnClickListener {

    public final GiftPopupWindow owner;
    public final GiftPopupWindow.GiftSelectListener listener;

    public CounterClickListener(GiftPopupWindow owner, GiftPopupWindow.GiftSelectListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

        // Nothing is reported when the count is zero or no listener is set, but the reset below
        // runs in every case.
        if (owner.giftCount != 0 && listener != null) {
            int giftCount = owner.giftCount;
            // selectedIndex must be a valid index into gifts whenever giftCount is nonzero, or get
            // throws.
            listener.onGiftSelected(giftCount, owner.gifts.get(owner.selectedIndex));
        }
        // -1 stands for no selection and is passed to the adapter below.
        owner.selectedIndex = -1;
        owner.giftCount = 0;
        owner.countText.setText(owner.giftCount + "");
        owner.totalText.setText("共需0枚");
        owner.adapter.setSelectedPosition(owner.selectedIndex);
        owner.addButton.setVisibility(View.INVISIBLE);
        owner.totalText.setVisibility(View.INVISIBLE);
        owner.minusButton.setVisibility(View.INVISIBLE);
        owner.countText.setVisibility(View.INVISIBLE);
        // The full refresh comes last, after every field it may read has been reset.
        owner.adapter.notifyDataSetChanged();
    }
}
