/*
 * Builds a navigation to one path. Boolean extras are gathered with chained putBoolean calls, and
 * the router turns the path into a class name. The resulting explicit Intent is then started, or
 * started for a result.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cyvonex.android.router.Router;

/**
 * One navigation to a registered path, with the extras the opened screen gets injected.
 */
public class RouteRequest {
    public final Router router;
    public final String path;
    public final Bundle extras = new Bundle();

    public RouteRequest(Router router, String path) {
        this.router = router;
        this.path = path;
    }

    public RouteRequest putBoolean(String key, boolean value) {
        extras.putBoolean(key, value);
        return this;
    }

    public Intent intent(Context context) {
        String className = router.find(path);
        // An unregistered path gives null here, and both navigate methods then do nothing.
        if (className == null) {
            return null;
        }
        return new Intent().setClassName(context, className).putExtras(extras);
    }

    public void navigate(Context context) {
        Intent intent = intent(context);
        if (intent == null) {
            return;
        }
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK, since there is no task to join.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void navigateForResult(Activity activity, int requestCode) {
        Intent intent = intent(activity);
        if (intent != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
