/*
 * Captcha dialog callback that stores the entered answer on LoginActivity, asks for the
 * verification code, and then clears the activity's isFirst flag.
 */
package unnamed;

import com.cyvonex.fengxiao.app.LoginActivity;

public class KaptchaCallback implements CaptchaDialog.KaptchaCallback {
    public final LoginActivity activity;

    public KaptchaCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVerify(String response) {
        this.activity.kaptcha = response;
        this.activity.getVerifyCode();
        this.activity.isFirst = false;
    }
}
