/*
 * Decrement button handler for a ChatFragment count. It records the click for analytics and lowers
 * the count by one while it is above zero. When the count reaches zero it clears the selection,
 * and it then refreshes the count text and the balance.
 */
package unnamed;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvonex.fengxiao.app.H5AndNative.ChatFragment;

/**
 * 减法按钮点击处理
 */
public class SubCountClickListener implements View.OnClickListener {

    public final ChatFragment fragment;

    public SubCountClickListener(final ChatFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(final View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        // The count never goes below zero; a click at zero is still tracked but changes nothing.
        if (fragment.count > 0) {
            --fragment.count;
            if (fragment.count == 0) {
                fragment.clearSelect();
            }
            fragment.countTV.setText(fragment.count + "");
            fragment.changeBalance();
        }
    }

}
