/*
 * Holds the account and password from a password login. Once the captcha dialog returns a code, it
 * stores that code on the activity, repeats the login through the activity's presenter, and clears
 * the activity's first-attempt flag.
 */
package unnamed;

import com.cyvonex.fengxiao.app.login.activity.PasswordLoginActivity;

/**
 * 密码登录，
 * 拿到验证码后
 * 带上验证码重新登录的回调
 */
public class PasswordLoginCaptchaRetryListener implements CaptchaDialog.KaptchaCallback {
    public final String account;
    public final PasswordLoginActivity activity;
    public final String password;

    public PasswordLoginCaptchaRetryListener(PasswordLoginActivity activity, String mobile, String password) {
        this.activity = activity;

        this.account = mobile;
        this.password = password;
    }

    @Override
    public void onVerify(String kaptcha) {
        activity.kaptcha = kaptcha;
        activity.mPresenter.loginWithPassword(account, password, activity.kaptcha);
        activity.isFirst = false;
    }
}
