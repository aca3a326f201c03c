package unnamed;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

public class LoadingDialog {
    public MaterialDialog dialog;
    public static volatile LoadingDialog instance;
    /**
     * Double-checked lazy singleton. volatile makes the published instance visible to other
     * threads.
     */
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

    public void show(Context context){

        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.a("稍等片刻...");
        builder.b(context.getResources().getColor(android.R.color.black));
        builder.a(context.getResources().getColor(android.R.color.white));
        builder.a(true,0);
        builder.a(true);
        builder.b(false);
        // Each show builds a new dialog and replaces the reference, so dismiss only closes the
        // latest one.
        dialog = builder.d();
    }

    public void dismiss(){
        // Does nothing if show was never called or the dialog is not showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
