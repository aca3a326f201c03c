/*
 * Reacts to each edit of the register screen's mobile field. An empty field hides the clear icon,
 * turns the code button off and clears the error. Any other text shows the icon and asks the
 * activity to recheck login with the current code. An 11-character number then turns on the code
 * request only when it starts with 1.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.cyvonex.fengxiao.app.login.activity.RegisterActivity;

/**
 * The register screen's mobile field: the clear icon, the mobile error, and whether a code can be
 * asked for and the next step pressed.
 */
public class RegisterMobileTextWatcher implements TextWatcher {
    public final RegisterActivity activity;

    public RegisterMobileTextWatcher(RegisterActivity activity) {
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
        if (TextUtils.isEmpty(editable)) {
            activity.clearMobileIV.setVisibility(View.INVISIBLE);
            activity.showGetVerifyCodeBtn(false);
            activity.clearTVError();
            // Returns early so the login check and the length test below never see empty text.
            return;
        }
        activity.clearMobileIV.setVisibility(View.VISIBLE);
        activity.checkCanLogin(editable.toString(), activity.verifyCode.getText().toString());
        // Example: "13800000000" has 11 characters and starts with 1, so the button shows and the
        // error hides; "23800000000" does the reverse; any other length only hides the button and
        // leaves the error as it was.
        if (editable.length() == 11) {
            boolean valid = editable.toString().startsWith("1");
            activity.showGetVerifyCodeBtn(valid);
            activity.mobileErrorTVChange(!valid);
        } else {
            activity.showGetVerifyCodeBtn(false);
        }
    }
}
