/*
 * Click handler for a picker dialog's confirm button. It records the click for analytics and
 * dismisses the dialog. Then, when the builder's options resolve to a PickerOptions, it passes the
 * selected index and the callback to setSelected.
 */
package unnamed;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class DialogConfirmClickListener implements View.OnClickListener {
	public final LoopPickerDialog.Builder listener;
	public final LoopPickerDialog dialog;

	public DialogConfirmClickListener(LoopPickerDialog.Builder listener, LoopPickerDialog dialog) {
		this.listener = listener;
		this.dialog = dialog;
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		dialog.dismiss();
		// When PickerOptions.of returns null, both setSelected calls are skipped.
		if (LoopPickerDialog.PickerOptions.of(LoopPickerDialog.Builder.getOptions(listener)) != null) {
			LoopPickerDialog.PickerOptions.of(LoopPickerDialog.Builder.getOptions(listener)).setSelected(LoopPickerDialog.Builder.getSelectedIndex(listener));
			LoopPickerDialog.PickerOptions.of(LoopPickerDialog.Builder.getOptions(listener)).setSelected(LoopPickerDialog.Builder.getCallback(listener));
		}
	}
}
