/*
 * Click handler for a LoopPickerDialog that reports the click to Sensors Data tracking and then
 * dismisses the dialog.
 */
package unnamed;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class DialogDismissClickListener implements View.OnClickListener {
    public final LoopPickerDialog.Builder listener;

    public final LoopPickerDialog dialog;

    public DialogDismissClickListener(LoopPickerDialog.Builder listener, LoopPickerDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Tracking is done first, with the clicked view, before the dialog closes.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        dialog.dismiss();
    }
}
