/*
 * After the captcha dialog verifies, stores the code on the activity and uses it to request a
 * verification code for the number typed in mobileET. It then clears the activity's isFirst flag.
 */
package unnamed;

import com.cyvonex.fengxiao.app.login.activity.PasswordLoginActivity;

public class PasswordLoginCaptchaListener implements CaptchaDialog.KaptchaCallback {
    public final PasswordLoginActivity activity;

    public PasswordLoginCaptchaListener(PasswordLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVerify(String code) {
        activity.kaptcha = code;
        activity.sendVerityCode(activity.mobileET.getText().toString(), activity.kaptcha);
        activity.isFirst = false;
    }
}
