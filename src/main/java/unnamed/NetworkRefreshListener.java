package unnamed;

import android.view.View;

import com.cyvonex.app.framework.activity.SuperActivity;

/**
 * The retry button of the network-error view: the screen loads again.
 */
public class NetworkRefreshListener implements View.OnClickListener {
    public final SuperActivity activity;

    public NetworkRefreshListener(SuperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // What loading again means is left to the activity's onRetry.
        activity.onRetry();
    }
}
