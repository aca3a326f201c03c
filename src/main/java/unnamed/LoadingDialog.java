/*
 * Lazily created shared helper that shows a modal indeterminate progress dialog and dismisses it
 * later.
 */
package unnamed;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

public class LoadingDialog {
    public MaterialDialog dialog;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    public static volatile LoadingDialog instance;
    public static LoadingDialog getInstance() {
        if (instance == null) {
            synchronized (LoadingDialog.class) {
                if (instance == null) {
                    instance = new LoadingDialog();
                }
            }
        }
        return instance;
    }

    /**
     * Builds and shows a new dialog on each call and replaces the stored reference, so dismiss()
     * only closes the dialog from the most recent call.
     */
    public void show(Context context){

        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.content("稍等片刻...");
        builder.contentColor(context.getResources().getColor(android.R.color.black));
        builder.backgroundColor(context.getResources().getColor(android.R.color.white));
        // true selects an indeterminate spinner; the max value 0 plays no part in that mode.
        builder.progress(true,0);
        builder.cancelable(true);
        // The dialog can be cancelled with back but not by a touch outside it.
        builder.canceledOnTouchOutside(false);
        dialog = builder.show();
    }

    public void dismiss(){
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
