package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar helper: a colour for the bar (0 = transparent, the page's top shows through) and a light
 * bar with dark icons. The screens call it under several names.
 */
public class ActivityStyler {

    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    public static void setLightMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void setStyle(Activity activity, int color) {
        setStatusBarColor(activity, color);
    }

    public static void applyColor(Activity activity, int color) {
        setStatusBarColor(activity, color);
    }

    public static void setTranslucent(Activity activity, int color) {
        setStatusBarColor(activity, color);
    }

    public static void setStyle(Activity activity) {
        setLightMode(activity);
    }

    public static void applyStyle(Activity activity) {
        setLightMode(activity);
    }
}
