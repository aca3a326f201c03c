package unnamed;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.cyvonex.app.framework.activity.SuperActivity;

/**
 * The loading view takes every touch, so the page under it can't be used while it shows.
 */
public class LoadingTouchListener implements View.OnTouchListener {
    public final SuperActivity activity;

    public LoadingTouchListener(SuperActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
