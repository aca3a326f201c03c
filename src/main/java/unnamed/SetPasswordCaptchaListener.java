package unnamed;

import com.cyvonex.fengxiao.app.login.activity.SetPasswordActivity;

/**
 * Captcha typed on the set-password screen: asks for the code for that mobile again with it.
 */
public class SetPasswordCaptchaListener implements CaptchaDialog.KaptchaCallback {
    public final SetPasswordActivity activity;
    public final String mobile;

    public SetPasswordCaptchaListener(SetPasswordActivity activity, String mobile) {
        this.activity = activity;
        this.mobile = mobile;
    }

    @Override
    public void onVerify(String kaptcha) {
        activity.kaptcha = kaptcha;
        // The mobile captured at construction is used, not the field's current text, so edits
        // after the dialog opened do not count.
        activity.mPresenter.requestVerifyCode(mobile, activity.kaptcha);
        activity.isFirst = false;
    }
}
