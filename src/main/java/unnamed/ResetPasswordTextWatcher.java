/*
 * Keeps the reset-password screen's controls in step with one text field. Empty text hides the
 * clear icon, disables the button and clears the error text. Any other text shows the icon, sets
 * the enabled background, and asks the activity to re-check using the mobile field's text and this
 * field's text.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.cyvonex.fengxiao.app.login.activity.ResetPasswordActivity;

public class ResetPasswordTextWatcher implements TextWatcher {

        public final ResetPasswordActivity activity;

        public ResetPasswordTextWatcher(ResetPasswordActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
        }

        @Override
        public void afterTextChanged(Editable editable)
        {
            // TextUtils.isEmpty treats null and zero-length text alike.
            if (TextUtils.isEmpty(editable)) {
                activity.clearVerifyCodeIV.setVisibility(View.INVISIBLE);
                activity.loginBtnCanUse(false);
                activity.clearTVError();
            } else {
                activity.sureBtn.setBackgroundResource(R.drawable.btn_login_enabled);
                activity.clearVerifyCodeIV.setVisibility(View.VISIBLE);
                activity.checkCanLogin(activity.mobileET.getText().toString(), editable.toString());
            }
        }
    }
