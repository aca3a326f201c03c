/*
 * Shows a short-duration toast with the given text, using the activity as its context.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

public class ToastUtil {

    public static void showToast(Activity context, String toast) {
        Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
    }

}
