/*
 * Recomputes the keyboard height on every layout change of the dialog's window and stores it back
 * on the dialog through static accessors.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

/**
 * Tracks the soft keyboard height of the dialog and dismisses the dialog once the keyboard is hidden.
 */
public class KeyboardHeightListener implements View.OnLayoutChangeListener {

    public final InputTextMsgDialog dialog;

    public KeyboardHeightListener(InputTextMsgDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        Rect rect = new Rect();
        this.dialog.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // Height is the part of the root view below the visible frame, e.g. root 1920 and visible
        // bottom 1200 give 720; zero or less means no keyboard.
        int height = this.dialog.getWindow().getDecorView().getRootView().getHeight() - rect.bottom;
        // Dismisses only when the stored height goes from positive to none. So a dialog opened
        // before its keyboard appears stays open, because the new height is stored only after this
        // check.
        if (height <= 0 && InputTextMsgDialog.getKeyboardHeight(this.dialog) > 0) {
            this.dialog.dismiss();
        }
        InputTextMsgDialog.setKeyboardHeight(this.dialog, height);
    }
}
