/*
 * Shows a white Material dialog titled 提示 with the given message in black and one blue 继续上课
 * button; its handler is empty, so pressing it only closes the dialog.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;

import com.afollestad.materialdialogs.MaterialDialog;

public final class MaterialDialogHelper {

    public static void showContinueDialog(Context context, String content) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.title("提示");
        builder.content(content);
        builder.backgroundColor(context.getResources().getColor(android.R.color.white));
        builder.positiveText("继续上课");
        builder.titleColor(context.getResources().getColor(android.R.color.black));
        builder.contentColor(context.getResources().getColor(android.R.color.black));
        builder.positiveColor(Color.BLUE);
        builder.onPositive((dialog, which) -> { });
        builder.show();
    }
}
