/*
 * Builds a dialog with two side-by-side wheels, where the second wheel lists the sub-items of the
 * item picked on the first. setData stores both lists and fills the wheels. Scrolling the first
 * wheel refills the second from items2 at the new index. OK passes both wheel values to the
 * listener. items2 must hold at least as many lists as items1 has items, because the first wheel's
 * value indexes it directly.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;

/**
 * Two wheels: the first column's items, and the second column's items of the first one picked.
 * OK hands both indexes to the listener.
 */
public class OptionsPickerDialog {
    public final AlertDialog dialog;
    public final NumberPicker first;
    public final NumberPicker second;
    public ArrayList<CityItem> items1 = new ArrayList<>();
    public ArrayList<ArrayList<CityItem>> items2 = new ArrayList<>();

    public OptionsPickerDialog(Context context, OptionsPickerBuilder.OnOptionsSelectListener listener) {
        first = new NumberPicker(context);
        second = new NumberPicker(context);
        // Each scroll of the first wheel resets the second wheel to index 0 of the matching
        // sub-list; for example, landing on item 2 shows items2.get(2).
        first.setOnValueChangedListener((picker, oldVal, newVal) -> fill(second, items2.get(newVal)));
        LinearLayout wheels = new LinearLayout(context);
        // Both wheels get zero width and weight 1, so they split the row evenly.
        wheels.addView(first, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(second, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        dialog = new AlertDialog.Builder(context)
                .setView(wheels)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    // With no data the wheels hold only one blank entry, so OK reports nothing
                    // instead of index 0.
                    if (!items1.isEmpty()) {
                        listener.onOptionsSelect(first.getValue(), second.getValue());
                    }
                })
                .create();
    }

    public void setData(ArrayList<CityItem> options1Items, ArrayList<ArrayList<CityItem>> options2Items) {
        items1 = options1Items;
        items2 = options2Items;
        fill(first, items1);
        // The second wheel starts on item 0's sub-list, to match the first wheel's reset value;
        // with no first-column items it gets the single blank entry.
        fill(second, items1.isEmpty() ? new ArrayList<>() : items2.get(0));
    }

    public void show() {
        dialog.show();
    }

    private static void fill(NumberPicker picker, ArrayList<CityItem> items) {
        // There is always at least one slot, because the picker's range needs max >= min: size 0
        // gives names [""] and range 0..0, while size 3 overwrites the blank and gives range 0..2.
        String[] names = new String[Math.max(items.size(), 1)];
        names[0] = "";
        for (int i = 0; i < items.size(); i++) {
            names[i] = items.get(i).getName();
        }
        // The old names must go before a shorter list's range is set.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        // Every fill lands on the first entry, so any earlier selection is dropped.
        picker.setValue(0);
    }
}
