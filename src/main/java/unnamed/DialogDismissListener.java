/*
 * Dialog button listener that does one thing: it reports the click and the button index to the
 * analytics auto-tracking helper.
 */
package unnamed;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class DialogDismissListener implements DialogInterface.OnClickListener {
    public final ShareUtils dialog;

    public DialogDismissListener(ShareUtils dialog) {
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(DialogInterface dialog, int which) {
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }
}
