/*
 * Confirm-button handler for a captcha dialog: it stores the trimmed input on the dialog, passes
 * it to the verify callback when one is set, and then dismisses the dialog.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class DialogConfirmListener implements View.OnClickListener{

    public final EditText editText;
    public final CaptchaDialog owner;

    public DialogConfirmListener(CaptchaDialog owner, EditText editText) {

        this.owner = owner;
        this.editText = editText;
    }


    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        // Because of the trim, input made only of spaces reaches the callback as an empty string.
        CaptchaDialog.setInputText(owner, editText.getText().toString().trim());
        if (CaptchaDialog.getCallback(owner) != null) {
            CaptchaDialog.getCallback(owner).onVerify(CaptchaDialog.getInputText(owner));
        }
        // The dialog is dismissed even when no callback is set.
        CaptchaDialog.getDialog(owner).dismiss();
    }
}
