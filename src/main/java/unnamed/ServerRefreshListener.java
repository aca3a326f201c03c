package unnamed;

import android.view.View;

import com.cyvonex.app.framework.activity.SuperActivity;

/**
 * The retry button of the server-error view: the screen loads again.
 */
public class ServerRefreshListener implements View.OnClickListener {
    public final SuperActivity activity;

    public ServerRefreshListener(SuperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // What loads again is left to the activity's onRetry.
        activity.onRetry();
    }
}
