/*
 * Dialog button handler that first records the click through the analytics helper and then asks
 * its activity to start the permission request, whichever button index was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvonex.iscp.activity.IscpActivity;

public class DialogPermissionClickListener implements DialogInterface.OnClickListener {

    public final IscpActivity activity;

    public DialogPermissionClickListener(final IscpActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(final DialogInterface dialogInterface, final int i) {
        // Tracking runs before the request, so the click is recorded even if
        // startRequestPermission throws.
        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
        activity.startRequestPermission();
    }

}
