/*
 * Captcha callback for the reset-password screen: it stores the entered captcha on the activity
 * and then requests a verification code.
 */
package unnamed;

import com.cyvonex.fengxiao.app.login.activity.ResetPasswordActivity;

public class ResetPasswordCallback implements CaptchaDialog.KaptchaCallback {
    public final ResetPasswordActivity activity;

    public ResetPasswordCallback(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVerify(String kaptcha) {
        // Set before getVerifyCode runs, so that request can read it.
        activity.kaptcha = kaptcha;
        activity.getVerifyCode();
        activity.isFirst = false;
    }
}
