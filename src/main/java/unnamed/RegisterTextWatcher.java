/*
 * Watches the verification-code field of RegisterActivity, and only afterTextChanged acts. Empty
 * text sets the clear icon's visibility to 4, disables the button, clears the error text and
 * returns. Non-empty text restores the button background, shows the clear icon and runs
 * checkCanLogin with the current mobile text and the code.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.cyvonex.fengxiao.app.login.activity.RegisterActivity;

public class RegisterTextWatcher implements TextWatcher {

    public final RegisterActivity registerActivity;

    public RegisterTextWatcher(final RegisterActivity registerActivity) {
        this.registerActivity = registerActivity;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable verifyCode) {
        // TextUtils.isEmpty treats null and zero-length text alike, so clearing the field takes
        // this branch.
        if (TextUtils.isEmpty(verifyCode)) {
            registerActivity.clearVerifyCodeIV.setVisibility( 4);
            registerActivity.loginBtnCanUse(false);
            registerActivity.clearTVError();
            return;
        }
        registerActivity.registerBtn.setBackgroundResource(R.drawable.round_btn_login);
        registerActivity.clearVerifyCodeIV.setVisibility(View.VISIBLE);
        registerActivity.checkCanLogin(registerActivity.mobile.getText().toString(), verifyCode.toString());
    }
}
