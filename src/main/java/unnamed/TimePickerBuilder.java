/*
 * Collects the birthday picker's settings and builds the dialog. The opening date defaults to the
 * moment of construction, and the range bounds are optional. build passes the year, month and day
 * to a TimePickerDialog whose listener wraps the callback, then applies any bounds to its
 * DatePicker.
 */
package unnamed;

import android.content.Context;

import java.util.Calendar;

/**
 * Builds the birthday picker: the date it opens on and the range it allows.
 */
public class TimePickerBuilder {
    public final Context context;
    public final DatePickerHelper.PickCallback callback;
    /**
     * Defaults to the current date and time when the builder is created.
     */
    public Calendar date = Calendar.getInstance();
    public Calendar startDate;
    public Calendar endDate;

    public TimePickerBuilder(Context context, DatePickerHelper.PickCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    /**
     * Either bound may be null to leave that side open.
     */
    public TimePickerBuilder setRangeDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    public TimePickerDialog build() {
        // Calendar.MONTH is zero-based, as DatePickerDialog expects, so it is passed on unchanged.
        TimePickerDialog dialog = new TimePickerDialog(context, new DatePickListener(callback),
                date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        // Bounds are applied after construction, as milliseconds since the epoch.
        if (startDate != null) {
            dialog.getDatePicker().setMinDate(startDate.getTimeInMillis());
        }
        if (endDate != null) {
            dialog.getDatePicker().setMaxDate(endDate.getTimeInMillis());
        }
        return dialog;
    }
}
