/*
 * Reacts to edits of a login input. Empty text hides the clear icon, disables login and clears the
 * error. Any other text shows the icon, gives the login button its enabled background and passes
 * the current mobile number with the edited text to checkCanLogin.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.cyvonex.fengxiao.app.LoginActivity;

public class LoginTextWatcher implements TextWatcher {
    public final LoginActivity activity;

    public LoginTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (TextUtils.isEmpty(editable)) {
            // INVISIBLE, so the icon keeps its space. Empty input disables login and
            // clears any error.
            this.activity.clearVerifyCodeIV.setVisibility(View.INVISIBLE);
            this.activity.loginBtnCanUse(false);
            this.activity.clearError();
            return;
        }
        this.activity.loginBtn.setBackgroundResource(R.drawable.btn_login_enabled);
        this.activity.clearVerifyCodeIV.setVisibility(View.VISIBLE);
        // The edited text is the second argument; the first is read fresh from the mobile field at
        // this moment.
        this.activity.checkCanLogin(this.activity.mobileET.getText().toString(), editable.toString());
    }
}
