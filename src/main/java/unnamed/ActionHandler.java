package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * A dialog-like action over an anchor view: its click runs the action, and dismissing it hides the
 * keyboard shown for the anchor.
 */
public abstract class ActionHandler {
    private final View anchorView;
    private final InputMethodManager inputMethodManager;

    public ActionHandler(View anchorView) {
        this.anchorView = anchorView;
        this.inputMethodManager = (InputMethodManager) anchorView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static void handleClick(ActionHandler handler) {
        handler.handleClick();
    }

    public static InputMethodManager getInputMethodManager(ActionHandler handler) {
        return handler.inputMethodManager;
    }

    public static View getAnchorView(ActionHandler handler) {
        return handler.anchorView;
    }

    public abstract void handleClick();

    public abstract void dismiss();
}
