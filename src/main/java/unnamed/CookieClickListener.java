/*
 * Click listener made for a Cookie. It reports each tap on its view to Sensors Data click tracking
 * and has no other effect.
 */
package unnamed;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvonex.app.cookiebar.Cookie;

public class CookieClickListener implements View.OnClickListener {
    public final Cookie cookie;

    public CookieClickListener(Cookie cookie) {
        this.cookie = cookie;
    }

    @Override // android.view.View.OnClickListener
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
