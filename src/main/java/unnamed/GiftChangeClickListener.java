/*
 * Click handler on the chat panel. It records the click for Sensors analytics, then flips the gift
 * page by passing the opposite of the fragment's current giftStatus.
 */
package unnamed;

import android.view.View;

import com.cyvonex.fengxiao.app.H5AndNative.ChatFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Opens or closes the chat panel's gift page.
 */
public class GiftChangeClickListener implements View.OnClickListener {
    public final ChatFragment fragment;

    public GiftChangeClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        // giftStatus is read at click time, so a click on an open page closes it and a click on a
        // closed page opens it.
        fragment.changeGiftStatus(!fragment.giftStatus);
    }
}
