/*
 * Inflates live_popup and sets its text once, sized to its content; subclasses pass their own text
 * to the constructor.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvonex.fengxiao.R;

/**
 * A short note over the live room (welcome award, being late, praise).
 */
public class LivePopupWindow extends PopupWindow {
    public final TextView textView;

    public LivePopupWindow(Context context, String text) {
        View view = LayoutInflater.from(context).inflate(R.layout.live_popup, null, false);
        textView = view.findViewById(R.id.live_popup_text);
        textView.setText(text);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background drawable is needed so that outside-touchable can close the
        // popup when the user touches outside it.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
    }
}
