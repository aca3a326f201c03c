/*
 * Reports a dialog button press to analytics and then closes the given activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvonex.iscp.activity.IscpActivity;

public class FinishOnClickListener implements DialogInterface.OnClickListener {
    public final IscpActivity activity;

    public FinishOnClickListener(IscpActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(DialogInterface dialog, int which) {
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        // The `which` value is never checked, so every button of the dialog finishes the activity.
        activity.finish();
    }
}
