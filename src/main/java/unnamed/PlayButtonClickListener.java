/*
 * Toggles playback when the control bar's play button is tapped: a playing video pauses, anything
 * else starts. The tap is first reported to the analytics SDK, and nothing else happens when the
 * controller has no player attached.
 */
package unnamed;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Play / pause on the control bar: pauses what plays, else starts.
 */
public class PlayButtonClickListener implements View.OnClickListener {
    public final PlayerController2 controller;

    public PlayButtonClickListener(PlayerController2 controller) {
        this.controller = controller;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        if (!controller.hasPlayer()) {
            return;
        }
        if (controller.isPlaying()) {
            controller.pause();
        } else {
            controller.start();
        }
    }
}
