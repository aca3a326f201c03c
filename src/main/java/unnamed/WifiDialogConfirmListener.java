/*
 * Confirming the dialog only dismisses the activity's custom dialog, which is reached through the
 * network-state listener; nothing else is done.
 */
package unnamed;

import android.view.View;

/**
 * The student goes on over mobile data.
 */
public class WifiDialogConfirmListener implements View.OnClickListener {
    public final NetworkStateListener listener;

    public WifiDialogConfirmListener(NetworkStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.activity.customDialog.dismiss();
    }
}
