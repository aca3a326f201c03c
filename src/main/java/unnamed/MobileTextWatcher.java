package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.cyvonex.fengxiao.app.LoginActivity;

/**
 * The code-login screen's mobile field: the clear icon, the mobile error, and whether a code can be
 * asked for and login pressed.
 */
public class MobileTextWatcher implements TextWatcher {
    public final LoginActivity activity;

    public MobileTextWatcher(LoginActivity activity) {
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
        // An empty field also clears the error, so a message left from a wrong 11-character number
        // goes away.
        if (TextUtils.isEmpty(editable)) {
            activity.clearMobileIV.setVisibility(View.INVISIBLE);
            activity.showGetVerifyCodeBtn(false);
            activity.checkCanLogin("", activity.verifyCodeET.getText().toString());
            activity.clearError();
            return;
        }
        activity.clearMobileIV.setVisibility(View.VISIBLE);
        // The login check runs on every change, together with the code field's current text.
        activity.checkCanLogin(editable.toString(), activity.verifyCodeET.getText().toString());
        // 11 characters starting with "1" may ask for a code; 11 others are a wrong number.
        if (editable.length() == 11) {
            boolean valid = editable.toString().startsWith("1");
            activity.showGetVerifyCodeBtn(valid);
            activity.mobileErrorTVChange(!valid);
        } else {
            // A length other than 11 leaves the error text as it is; only an empty field or a
            // valid number clears it.
            activity.showGetVerifyCodeBtn(false);
        }
    }
}
