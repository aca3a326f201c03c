/*
 * Click handler for the text-input dialog. It records the click with the analytics helper, then
 * dismisses the dialog for any clicked view except the done button, which leaves the dialog open.
 */
package unnamed;

import com.cyvonex.fengxiao.R;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class DismissClickListener2 implements View.OnClickListener {

    public final InputTextMsgDialog dialog;

    public DismissClickListener2(InputTextMsgDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (v.getId() != R.id.tv_done) {
            dialog.dismiss();
        }
    }
}
