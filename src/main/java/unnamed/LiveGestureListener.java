/*
 * Sends every single tap on the video to the activity's changeBottomShow().
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.cyvonex.fengxiao.app.live.LiveActivity;

/**
 * A tap on the video shows or hides the bottom bar.
 */
public class LiveGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final LiveActivity activity;

    public LiveGestureListener(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        activity.changeBottomShow();
        return true;
    }
}
