/*
 * Builds a vertical list of count rows, each reporting its position to the listener when clicked;
 * the row at nowIndex gets its own text color. The popup does not close itself on a pick, so that
 * is left to the listener's owner.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The line picker: one row a line ("线路1", "线路2"...), the line in use marked.
 */
public class LinePopupWindow extends PopupWindow {
    public interface OnLineSelectListener {
        void onLineSelected(int position);
    }

    public final LinearLayout list;

    public LinePopupWindow(Context context, OnLineSelectListener listener, int nowIndex, int count) {
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(0xCC303030);
        for (int i = 0; i < count; i++) {
            TextView line = new TextView(context);
            // Labels count from 1 while the position reported is 0-based, so the third row reports
            // 2.
            line.setText("\u7ebf\u8def" + (i + 1));
            line.setTextColor(i == nowIndex ? 0xFFFFD54F : 0xFFFFFFFF);
            line.setPadding(40, 20, 40, 20);
            // A final copy of i is needed because the lambda cannot capture the changing loop
            // variable.
            final int position = i;
            line.setOnClickListener(v -> listener.onLineSelected(position));
            list.addView(line);
        }
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background drawable together with outside-touchable lets a touch outside
        // the popup close it.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        // Focusable lets the popup take the back key and close on it.
        setFocusable(true);
    }
}
