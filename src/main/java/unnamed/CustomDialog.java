/*
 * Builds a fixed-size message dialog from an inflated layout. The Builder inflates the content
 * view and attaches it right away. Setters fill in the message text and the confirm click
 * listener. create then applies the message and returns the dialog. When the dialog is created,
 * its window is resized to 350 by 150 dp.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyvonex.sdk.R;

/**
 * Class Describe: 自定义的dialog
 */
public class CustomDialog extends Dialog {


    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // These sizes are set after super.onCreate, on the window's own attributes, so they
        // replace the width and height the window had. They are given in dp and converted through
        // DimenUtils.dpToPx.
        params.height = DimenUtils.dpToPx(150);
        params.width = DimenUtils.dpToPx(350);
        window.setAttributes(params);
    }

    public static class Builder {

        public String message;
        public View.OnClickListener confirmListener;
        public View contentView;
        public CustomDialog dialog;

        public Builder(Context context) {
            // The dialog uses the custom_dialog style; the layout is inflated with a null parent.
            dialog = new CustomDialog(context, R.style.custom_dialog);
            //noinspection ConstantConditions
            contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.dialog_custom, null);

            // The view is added with MATCH_PARENT in both directions. apply later passes the same
            // view to setContentView.
            dialog.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * 预设Builder提供操作
         */
        public final void prepare() {

        }

        /**
         * 应用预设builder提供操作
         */
        public final void apply() {
            // The message is written only when one was set, so without setMessage the layout's own
            // text stays.
            if (null != message)
                ((TextView) contentView.findViewById(R.id.message)).setText(message);
            // 设置Content.
            dialog.setContentView(contentView);
            // The back key can cancel the dialog, but a touch outside it cannot.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
        }

        public Builder setConfirmListener(View.OnClickListener listener) {
            confirmListener = listener;
            // The listener is attached to the rl_confirm view at once, so it works without waiting
            // for create. Calling this again replaces the earlier listener.
            contentView.findViewById(R.id.rl_confirm).setOnClickListener(confirmListener);
            return this;
        }

        /**
         * Each call returns the same dialog instance and applies the message again.
         */
        public CustomDialog create() {
            prepare();
            // 应用预设.
            apply();
            return dialog;
        }


    }

}
