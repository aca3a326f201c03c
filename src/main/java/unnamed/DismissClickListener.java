/*
 * Closes the given BottomActionPopup on click, first reporting the click to the Sensors Data
 * auto-track helper so the click is recorded before the dialog goes away.
 */
package unnamed;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class DismissClickListener implements View.OnClickListener {
    public final BottomActionPopup dialog;

    public DismissClickListener(BottomActionPopup dialog){
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        dialog.dismiss();
    }
}
