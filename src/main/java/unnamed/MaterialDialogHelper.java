package unnamed;

import android.content.Context;
import android.graphics.Color;

import com.afollestad.materialdialogs.MaterialDialog;

public final class MaterialDialogHelper {

    /**
     * Shows a single-button dialog whose positive action does nothing, so it only dismisses.
     */
    public static void showContinueDialog(Context context, String content) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.c("提示");
        builder.a(content);
        builder.a(context.getResources().getColor(android.R.color.white));
        builder.b("继续上课");
        builder.d(context.getResources().getColor(android.R.color.black));
        builder.b(context.getResources().getColor(android.R.color.black));
        builder.c(Color.BLUE);
        builder.a((dialog, which) -> { });
        builder.d();
    }
}
