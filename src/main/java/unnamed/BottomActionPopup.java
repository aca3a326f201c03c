/*
 * Builds a full-screen, focusable popup window that closes on an outside touch or the back key,
 * and whose inflated layout has a dismiss view that closes it.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class BottomActionPopup extends PopupWindow {
    public android.view.View contentView;
    public String message;

    public BottomActionPopup(Context context, String message) {
        this.message = message;
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        setFocusable(true);
        //设置背景,点击返回和外部，popwiondow消失
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        contentView = LayoutInflater.from(context).inflate(R.layout.fx_layout_bottom_action, null, false);
        // The listener receives the popup itself, so tapping the dismiss view acts on this window.
        contentView.findViewById(R.id.dismiss).setOnClickListener(new DismissClickListener(this));
        setContentView(contentView);
    }

}
