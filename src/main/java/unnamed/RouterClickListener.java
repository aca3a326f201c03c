/*
 * On a click, records the event with SensorsDataAutoTrackHelper and then navigates from the held
 * SuperActivity to the "/app/systemdetected" route through the Router singleton.
 */
package unnamed;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvonex.android.router.Router;
import com.cyvonex.app.framework.activity.SuperActivity;

public class RouterClickListener implements View.OnClickListener {

    public final SuperActivity activity;

    public RouterClickListener(SuperActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Tracking runs before navigation, so the click is recorded even if navigation throws.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        Router.getInstance().build("/app/systemdetected").navigate(activity);

    }

}
