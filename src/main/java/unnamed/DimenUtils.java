/*
 * Static helpers for screen and view work: converting dp and sp to pixels with TypedValue and the
 * display metrics of the app-wide context, reading screen width and height from the default
 * display, checking which activity tops the running task, and setting a view's visibility only
 * when it differs.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;

import java.util.List;

/**
 * 屏幕尺寸相关
 */

public class DimenUtils {

    /**
     * The result is truncated, not rounded: at density 1.5, 3 dp gives 4.5 and returns 4.
     */
    public static int dpToPx(int dp) {
        Resources r = AppContext.getContext().getResources();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }

    public static float dpToPxFloat(int dp) {
        Resources r = AppContext.getContext().getResources();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }

    /**
     * Conversion uses the scaled density, so the user's font size setting changes the result.
     */
    public static int spToPx(int sp) {
        Resources r = AppContext.getContext().getResources();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, r.getDisplayMetrics());
    }

    /**
     * Width and height come from the same default-display metrics, read fresh on each call through
     * the given context.
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * 检查Aty是否为顶层Activity
     *
     * @param targetClassName 类名
     * @return true/false
     */
    public static boolean isTopActivity(String targetClassName) {
        ActivityManager am = (ActivityManager) AppContext.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first running task is asked for, and its top activity's full class name must
        // equal the argument exactly; a null or empty list gives false, and a null argument would
        // throw once a task is present.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
        return runningTaskInfos != null && runningTaskInfos.size() > 0 && targetClassName.equals(runningTaskInfos.get(0).topActivity.getClassName());
    }

    /**
     * 设置View的可见性；
     * 并且做GONE/VISIBLE变换的时候自动节流
     *
     * @param view       目标View
     * @param visibility VISIBLE/INVISIBLE/GONE
     * @return 如果有效执行了返回true, 其它false
     */
    public static boolean setViewVisibility(View view, int visibility) {
        if (view == null) {
            return false;
        }

        // Any value other than the three View constants is rejected without touching the view.
        if (visibility != View.VISIBLE && visibility != View.INVISIBLE && visibility != View.GONE) {
            return false;
        }

        // True is returned only when the visibility really changed; asking for the current value
        // does nothing and returns false.
        if (view.getVisibility() != visibility) {
            view.setVisibility(visibility);
            return true;
        }

        return false;
    }
}
