/*
 * Shows short, centred toasts whose text sits in a custom TextView, with a rounded background,
 * padding and text colour taken from resources. One Toast and one TextView are created lazily and
 * kept in static fields. Every showToast call reuses them and only swaps the text.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvonex.app.lib.utils.R;

public final class MessageUtil {

    public static TextView textView;
    public static Toast toast;

    public static void initToast(Context context) {
        Context applicationContext = context.getApplicationContext();
        // Built only once, from the application context, so the static fields hold no Activity.
        if (toast == null && textView == null) {
            toast = Toast.makeText(applicationContext, "", Toast.LENGTH_SHORT);
            textView = new TextView(applicationContext);
            textView.setBackgroundResource(R.drawable.lib_utils_round_rect_toast_shape);

            int topAndBottomPadding = (int) applicationContext.getResources().getDimension(R.dimen.lib_utils_round_rect_toast_padding_top_bottom);
            int leftAndRightPadding = (int) applicationContext.getResources().getDimension(R.dimen.lib_utils_round_rect_toast_padding_left_right);
            textView.setPadding(leftAndRightPadding, topAndBottomPadding, leftAndRightPadding, topAndBottomPadding);
            textView.setTextColor(applicationContext.getResources().getColor(R.color.lib_utils_round_rect_toast_text_color));
            toast.setView(textView);
        }
    }

    public static void showToast(Context context, String toastStr){
        // An IllegalStateException from setup is swallowed, and the method goes on with whatever
        // fields already exist.
        try{
            initToast(context);
        }catch (IllegalStateException e){

        }
        textView.setText(toastStr);
        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER, 0, 0);
        toast.show();
    }
}
