package unnamed;

import android.app.DatePickerDialog;
import android.content.Context;

/**
 * The birthday picker: the platform's date dialog.
 */
public class TimePickerDialog extends DatePickerDialog {

    /**
     * The month counts from 0, as in Calendar.
     */
    public TimePickerDialog(Context context, OnDateSetListener listener, int year, int month, int dayOfMonth) {
        super(context, listener, year, month, dayOfMonth);
    }
}
