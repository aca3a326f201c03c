/*
 * Watches the field whose text goes first to PasswordLoginActivity.checkCanLogin, with
 * passwordET's text second. After every edit it shows or hides clearMobileIV, and it either
 * rechecks whether login is possible or clears the error text.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.cyvonex.fengxiao.app.login.activity.PasswordLoginActivity;

public class PasswordTextWatcher2 implements TextWatcher {
    public final PasswordLoginActivity activity;

    public PasswordTextWatcher2(PasswordLoginActivity activity) {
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
        // TextUtils.isEmpty is true for null or zero length. An emptied field hides the icon with
        // INVISIBLE, which keeps its layout space, and skips checkCanLogin.
        if (!TextUtils.isEmpty(editable)) {
            activity.clearMobileIV.setVisibility(View.VISIBLE);
            activity.checkCanLogin(editable.toString(), activity.passwordET.getText().toString());
        } else {
            activity.clearMobileIV.setVisibility(View.INVISIBLE);
            activity.clearTVError();
        }
    }

}
