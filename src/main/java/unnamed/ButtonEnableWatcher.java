/*
 * Keeps a captcha dialog's button enabled only while the watched text field holds text, and clears
 * the dialog's tip text whenever the field becomes empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;

public class ButtonEnableWatcher implements TextWatcher {
    public final CaptchaDialog owner;
    public final Button button;

    public ButtonEnableWatcher(CaptchaDialog owner, Button button) {
        this.owner = owner;
        this.button=button;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // TextUtils.isEmpty treats null and zero-length text alike, so both disable the button and
        // blank the tip.
        if (TextUtils.isEmpty(editable)) {
            button.setEnabled(false);
            CaptchaDialog.getTipText(owner).setText("");
        } else {
            button.setEnabled(true);
        }
    }

    /**
     * TextWatcher requires this callback; only the state after the change matters here.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }
}
