/*
 * Turns the date picked in a date dialog into a zero-padded year-month-day string and passes it to
 * the pick callback as a successful pick.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

public final class DatePickListener implements DatePickerDialog.OnDateSetListener {
    public final DatePickerHelper.PickCallback pickerCallback;

    public DatePickListener(DatePickerHelper.PickCallback pickerCallback) {
        this.pickerCallback = pickerCallback;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The picker's month is zero-based, so index 2 becomes month 3.
        monthOfYear += 1;

        // Numbers below 10 get a leading zero, so month 3 and day 5 become "03" and "05".
        String month = monthOfYear < 10 ? "0" + monthOfYear : String.valueOf(monthOfYear);
        String day = dayOfMonth < 10 ? "0" + dayOfMonth : String.valueOf(dayOfMonth);

        String date = year + "-" + month + "-" + day;
        pickerCallback.onPick(true, date);
    }
}
