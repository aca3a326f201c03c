/*
 * Bottom-anchored dialog with a non-cyclic wheel for picking one string from a fixed list. The
 * Builder holds the items and a PickerOptions, and build() inflates the layout, fills the wheel
 * and wires both buttons. The commit button reports the wheel position twice, as an index and as
 * item text, then dismisses. build() stores the wheel in the options, and currentIndex and
 * selectedItem read it from there, so neither works until build() has run.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.cyvonex.fengxiao.app.login.LoopView;

import java.util.Arrays;

public class LoopPickerDialog extends Dialog {

    public PickerOptions options;

    public LoopPickerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public final void setOptions(PickerOptions options) {
        this.options = options;
    }

    static final class PickerOptions {
        public boolean darkTheme = true;
        public boolean cancelable = true;
        public LoopView wheel;
        public OnPickListener listener;

        public PickerOptions() {}
    }

    public interface OnPickListener {
        void onPick(int index);

        void onPick(String item);
    }

    public static class Builder {

        public final PickerOptions options;
        public final Context context;
        public String[] items;

        public Builder(Context context) {
            this.context = context;
            this.options = new PickerOptions();
            // Default item list; setShortItems replaces it and has to be called before build(),
            // which hands the current array to the wheel.
            items = new String[]{"入学前", "一年级", "二年级", "三年级", "四年级", "五年级", "六年级", "六年级以上"};
        }

        public Builder setShortItems() {
            items = new String[]{"无", "1~2年", "3~4年", "4年以上"};
            return this;
        }

        public LoopPickerDialog build() {
            // PickerOptions starts with darkTheme true, so a fresh Builder picks the dark style.
            int theme = options.darkTheme ? R.style.picker_dialog_dark : R.style.picker_dialog_light;
            LoopPickerDialog dialog = new LoopPickerDialog(context, theme);
            View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_loop_picker, null);
            LoopView wheel = contentView.findViewById(R.id.wheel);
            wheel.setCyclic(false);
            wheel.setArrayList(Arrays.asList(items));
            wheel.setCurrentItem(0);
            contentView.findViewById(R.id.cancel_btn).setOnClickListener(v -> dialog.dismiss());
            // Both onPick overloads fire on commit, first with the index and then with the text;
            // without a listener the press only dismisses.
            contentView.findViewById(R.id.commit_btn).setOnClickListener(v -> {
                if (options.listener != null) {
                    options.listener.onPick(currentIndex());
                    options.listener.onPick(selectedItem());
                }
                dialog.dismiss();
            });
            // Clearing the decor padding and using a match-parent width let the dialog span the
            // full screen width at the bottom.
            Window window = dialog.getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.picker_dialog_anim);
            dialog.setContentView(contentView);
            // The single cancelable option controls both outside-touch and back-key dismissal.
            dialog.setCanceledOnTouchOutside(options.cancelable);
            dialog.setCancelable(options.cancelable);
            options.wheel = wheel;
            dialog.setOptions(options);
            return dialog;
        }

        public final int currentIndex() {
            return options.wheel.getCurrentItem();
        }

        public final String selectedItem() {
            // Uses the wheel position to index the array; a position outside items would throw
            // ArrayIndexOutOfBoundsException.
            return items[options.wheel.getCurrentItem()];
        }

        public Builder setOnPickListener(OnPickListener listener) {
            options.listener = listener;
            return this;
        }
    }
}
