/*
 * When the watched view gains focus, sets the owning CaptchaDialog's window to always show the
 * soft keyboard. Losing focus changes nothing, so the mode stays as last set.
 */
package unnamed;

import android.view.View;
import android.view.WindowManager;

public class SoftInputFocusListener implements View.OnFocusChangeListener {
    public final CaptchaDialog owner;

    public SoftInputFocusListener(CaptchaDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            CaptchaDialog.getDialog(owner).getWindow().
                    setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }
}
