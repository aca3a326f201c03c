package unnamed;

import com.cyvonex.fengxiao.app.login.activity.RegisterActivity;

/**
 * Captcha typed on the register screen: asks for the code again with it.
 */
public class RegisterCaptchaListener implements CaptchaDialog.KaptchaCallback {
    public final RegisterActivity activity;

    public RegisterCaptchaListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVerify(String kaptcha) {
        // The captcha is stored first and sendVerityCode is passed the stored value; isFirst is
        // cleared only after the request goes out.
        activity.kaptcha = kaptcha;
        activity.sendVerityCode(activity.mobile.getText().toString(), activity.kaptcha);
        activity.isFirst = false;
    }
}
