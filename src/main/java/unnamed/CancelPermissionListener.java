package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Permissions refused for good: the screen closes, as it does on a plain denial.
 */
public class CancelPermissionListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public CancelPermissionListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed first so it does not outlive the window of the finished
        // activity.
        dialog.dismiss();
        activity.finish();
    }
}
