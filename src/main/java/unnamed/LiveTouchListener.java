/*
 * Forwards each touch on the view it is set on to the activity's gesture detector; the detector's
 * result decides whether the touch is consumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.cyvonex.fengxiao.app.live.LiveActivity;

/**
 * Hands the video's touches to the room's gesture detector.
 */
public class LiveTouchListener implements View.OnTouchListener {
    public final LiveActivity activity;

    public LiveTouchListener(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return activity.mGestureDetector.onTouchEvent(event);
    }
}
