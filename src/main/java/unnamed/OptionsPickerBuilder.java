/*
 * Holds a context and a selection listener, and creates a new OptionsPickerDialog from them on
 * each call to build.
 */
package unnamed;

import android.content.Context;

/**
 * Builds the two-column picker (province, then its cities).
 */
public class OptionsPickerBuilder {
    public final Context context;
    public final OnOptionsSelectListener listener;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerDialog build() {
        return new OptionsPickerDialog(context, listener);
    }

    public interface OnOptionsSelectListener {
        /**
         * Receives the chosen index in each column, the first column then the second.
         */
        void onOptionsSelect(int options1, int options2);
    }
}
