/*
 * Shows toasts through one shared static instance. Each new message cancels the toast still on
 * screen before creating and showing a fresh one, so rapid calls replace messages rather than
 * queue them. The two-argument overload uses the long duration.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {
    public static Toast toast = null;

    public static void show(Context context, String text) {
        show(context, text, Toast.LENGTH_LONG);
    }

    public static void show(Context context, String text, int duration) {
        if (toast == null) {
            toast = Toast.makeText(context, text, duration);
        } else {
            //先取消上一个Toast，再重新创建
            toast.cancel();
            toast = Toast.makeText(context, text, duration);
            toast.setText(text);
            toast.setDuration(duration);
        }
        toast.show();
    }
}
