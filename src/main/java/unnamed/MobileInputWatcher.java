/*
 * Watches the mobile number field on the password reset screen. After each edit it updates the
 * clear icon, the login check, the verify-code button and the error text.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.cyvonex.fengxiao.app.login.activity.ResetPasswordActivity;

public class MobileInputWatcher implements TextWatcher {
    public final ResetPasswordActivity activity;

    public MobileInputWatcher(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // An empty field hides the clear icon and clears the error text without calling
        // checkCanLogin.
        if (!TextUtils.isEmpty(editable)) {
            activity.clearMobileIV.setVisibility(View.VISIBLE);
            activity.checkCanLogin(editable.toString(), activity.verifyCode.getText().toString());
            // Only an 11-character entry that starts with "1" shows the verify-code button.
            // Example: "12345678901" shows the button, "22345678901" shows the error, and any
            // other length hides the button without changing the error text.
            if (editable.length() == 11) {
                if (editable.toString().substring(0, 1).equals("1")) {
                    activity.showGetVerifyCodeBtn(true);
                    activity.mobileErrorTVChange(false);
                } else {
                    activity.mobileErrorTVChange(true);
                    activity.showGetVerifyCodeBtn(false);
                }
            } else {
                activity.showGetVerifyCodeBtn(false);
            }
        } else {
            activity.clearMobileIV.setVisibility(View.INVISIBLE);
            activity.clearTVError();
        }
    }
}
