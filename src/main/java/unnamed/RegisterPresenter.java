/*
 * Presenter for verification-code sign-in. Each method returns early when no view is attached,
 * shows loading and rejects an empty phone with an error. It then runs a LoginRemote request
 * through the shared scheduler transformer and tracks the subscriber with addDisposable.
 */
package unnamed;

import android.text.TextUtils;

public class RegisterPresenter extends BasePresenter<VerifyCodeView> implements VerifyCodeContract {

    public LoginRemote model;

    public RegisterPresenter() {
        model = new LoginRemote();
    }

    public void sendVerifyCode(String phone, String areaCode) {
        if (view == null || !isViewAttached()) {
            return;
        }

        // Loading is shown before the phone check, so an empty phone gets the loading call
        // followed by the error.
        view.showLoading();

        if (TextUtils.isEmpty(phone)) {
            view.showError("请输入您的手机号");
            return;
        }

        // The observer receives this presenter and the phone so it can report back for that
        // number.
        addDisposable(model.requestVerifyCode(phone, areaCode).compose(SchedulerTransformer.applySchedulers())
                .subscribeWith(new VerifyCodeObserver(this, phone)));
    }

    /**
     * 验证码登录
     *
     * @param phone      手机号
     * @param verifyCode 验证码
     */
    public void loginWithPhone(String phone, String verifyCode) {
        if (view == null || !isViewAttached()) {
            return;
        }

        view.showLoading();

        if (TextUtils.isEmpty(phone)) {
            view.showError("请输入您的手机号");
            return;
        }

        // The code itself is not checked for emptiness here; only the phone is.
        addDisposable(model.checkVerifyCode(phone, verifyCode).compose(SchedulerTransformer.applySchedulers())
                .subscribeWith(new VerifyCodeSubscriber(this, phone, verifyCode)));
    }
}
