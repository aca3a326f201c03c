/*
 * Reacts to edits in a password field: it shows the clear icon only while there is text, rechecks
 * whether the screen's button can be enabled, and clears the error text when the field is emptied.
 * The constructor used decides which activity it drives, leaving exactly one of the two activity
 * fields non-null, and afterTextChanged branches on that.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.cyvonex.fengxiao.app.login.activity.PasswordLoginActivity;
import com.cyvonex.fengxiao.app.login.activity.SetPasswordActivity;

/**
 * The password field of the password-login or the set-password screen: its clear icon and whether
 * the button can be pressed.
 */
public class PasswordTextWatcher implements TextWatcher {
    public final PasswordLoginActivity loginActivity;
    public final SetPasswordActivity setPasswordActivity;

    public PasswordTextWatcher(PasswordLoginActivity activity) {
        this.loginActivity = activity;
        this.setPasswordActivity = null;
    }

    public PasswordTextWatcher(SetPasswordActivity activity) {
        this.loginActivity = null;
        this.setPasswordActivity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Empty text hides the icon with INVISIBLE rather than GONE, so it keeps its layout space.
        int clearIcon = TextUtils.isEmpty(editable) ? View.INVISIBLE : View.VISIBLE;
        if (loginActivity != null) {
            loginActivity.clearPassIV.setVisibility(clearIcon);
            // The login check also needs the mobile field's current text, while the set-password
            // check uses the password alone.
            loginActivity.checkCanLogin(loginActivity.mobileET.getText().toString(), editable.toString());
            if (TextUtils.isEmpty(editable)) {
                loginActivity.clearTVError();
            }
        } else {
            setPasswordActivity.clearMobileIV.setVisibility(clearIcon);
            setPasswordActivity.checkCanLogin(editable.toString());
            if (TextUtils.isEmpty(editable)) {
                setPasswordActivity.clearTVError();
            }
        }
    }
}
