/*
 * Keeps a static, process-wide record of activities, the current activity and result listeners.
 * addActivity moves an activity to the end of the list, so the last entry is always the most
 * recently added one. getCurrentActivity prefers the explicit currentActivity field and falls back
 * to that last entry. dispatchActivityResult offers a result to the listeners in list order until
 * one of them claims it.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity DispatchController
 */
public class ActivityStack {
    /**
     * Ordered oldest to newest. Through addActivity each activity appears at most once, because
     * earlier copies are removed before appending.
     */
    public static List<Activity> activities = new ArrayList<Activity>();
    public static Activity currentActivity;
    public static List<ActivityResultListener> resultListeners = new ArrayList<ActivityResultListener>();

    /**
     * Only sets the field to null; the argument is not compared, so getCurrentActivity then falls
     * back to the list's last entry.
     */
    public static void clearCurrentActivity(Activity activity) {
        currentActivity = null;
    }

    public static void setCurrentActivity(Activity activity) {
        addActivity(activity);
        currentActivity = activity;
    }

    /**
     * Removes every entry identical (==) to the argument. The index is not advanced after a
     * removal, because the next element shifts into slot i.
     */
    public static void removeActivity(Activity activity) {
        int i = 0;
        while (i < activities.size()) {
            Activity a = activities.get(i);
            if (a == activity) {
                activities.remove(i);
                continue;
            }
            i++;
        }
    }

    /**
     * Runs the same removal loop as removeActivity and then appends, so re-adding moves an
     * activity to the end; for example, [A, B] plus A gives [B, A].
     */
    public static void addActivity(Activity activity) {
        int i = 0;
        while (i < activities.size()) {
            Activity a = activities.get(i);
            if (a == activity) {
                activities.remove(i);
                continue;
            }
            i++;
        }
        activities.add(activity);
    }

    public static void registerActivity(Activity activity) {
        addActivity(activity);
    }

    public static void unregisterActivity(Activity activity) {
        removeActivity(activity);
    }

    /**
     * Null listeners are skipped, and a listener that returns true ends the loop, so later
     * listeners never see that result.
     */
    public static void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        for (ActivityResultListener listener : resultListeners) {
            if (listener == null) continue;

            if (listener.onActivityResult(requestCode, resultCode, data)) {
                break; // dispatch is finished
            }
        }
    }

    /**
     * Returns null only when no current activity is set and the list is empty.
     */
    public static Activity getCurrentActivity() {
        if (currentActivity != null) {
            return currentActivity;
        }
        if (activities.size() > 0) {
            return activities.get(activities.size() - 1);
        }
        return null;
    }

    public interface ActivityResultListener {
        boolean onActivityResult(int requestCode, int resultCode, Intent data);
    }

}
