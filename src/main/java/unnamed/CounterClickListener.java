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

        if (GiftPopupWindow.getGiftCount(owner) != 0 && listener != null) {
            int giftCount = GiftPopupWindow.getGiftCount(owner);
            listener.onGiftSelected(giftCount, owner.gifts.get(GiftPopupWindow.getSelectedIndex(owner)));
        }
        GiftPopupWindow.setSelectedIndex(owner, -1);
        GiftPopupWindow.setGiftCount(owner, 0);
        GiftPopupWindow.getCountText(owner).setText(GiftPopupWindow.getGiftCount(owner) + "");
        GiftPopupWindow.getTotalText(owner).setText("共需0枚");
        owner.adapter.setSelectedPosition(GiftPopupWindow.getSelectedIndex(owner));
        GiftPopupWindow.getAddButton(owner).setVisibility(View.INVISIBLE);
        GiftPopupWindow.getTotalText(owner).setVisibility(View.INVISIBLE);
        GiftPopupWindow.getMinusButton(owner).setVisibility(View.INVISIBLE);
        GiftPopupWindow.getCountText(owner).setVisibility(View.INVISIBLE);
        owner.adapter.notifyDataSetChanged();
    }
}
