/*
 * Turns the picker's yyyy-MM-dd string into epoch millis for the request and shows the same
 * string.
 */
package unnamed;

import com.cyvonex.fengxiao.app.login.activity.UploadPersionInforActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Birthday picked: shown as yyyy-MM-dd, kept as milliseconds for the request.
 */
public class Layout4PickerListener implements DatePickerHelper.PickCallback {
    public final UploadPersionInforActivity activity;

    public Layout4PickerListener(UploadPersionInforActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPick(boolean picked, String date) {
        // A cancelled pick leaves the earlier date and text as they were.
        if (!picked) {
            return;
        }
        try {
            // The parse uses the default time zone, so the millis are local midnight of that day.
            // On a ParseException, setText is skipped too, so the field and the label stay in
            // step.
            activity.dateLong = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date).getTime();
            activity.tvDate.setText(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
