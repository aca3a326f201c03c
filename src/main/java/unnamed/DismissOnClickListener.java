/*
 * Click listener that closes the ActionHandler. It records the tap, hides the soft keyboard using
 * the window token of the handler's anchor view, and then dismisses.
 */
package unnamed;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class DismissOnClickListener implements View.OnClickListener {
    public final ActionHandler owner;

    public DismissOnClickListener(ActionHandler owner) {
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        // Flag 0 sets no hide conditions, so the keyboard is hidden whether it was opened
        // implicitly or explicitly.
        ActionHandler.getInputMethodManager(this.owner).hideSoftInputFromWindow(ActionHandler.getAnchorView(this.owner).getWindowToken(), 0);
        this.owner.dismiss();
    }
}
