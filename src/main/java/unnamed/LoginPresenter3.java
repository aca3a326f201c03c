/*
 * Presenter for account actions: creating a password through a register request, resetting a
 * password, and requesting a verification code. The two password actions return early when the
 * view is missing or detached, show loading, and stop with an error message when the phone number
 * is empty. Each action then calls the account repository, applies the scheduler transformer,
 * binds the subscription to the view's lifetime through bindAutoDispose, and subscribes an
 * observer built from this presenter and the phone number.
 */
package unnamed;

import android.text.TextUtils;

import com.cyvonex.fengxiao.app.login.bean.RegisterRequest;

public class LoginPresenter3 extends BasePresenter<BaseView> {

    public AccountDataSource accountRepository = new AccountApi2();

    public void setPassword(String phoneNumber, String password, String verifyCode) {
        if (view == null || !isViewAttached()) {
            return;
        }
        view.showLoading();
        // The message asks the user to enter a phone number; no request is sent in that case.
        if (TextUtils.isEmpty(phoneNumber)) {
            view.showError("请输入您的手机号");
            return;
        }
        if (!isViewAttached()) {
            return;
        }

        if (TextUtils.isEmpty(phoneNumber)) {
            view.showError("请输入您的手机号");
            return;
        }
        // setPassword sends a register request carrying mobile, verification code and password,
        // not a password-only call.
        RegisterRequest request = new RegisterRequest();
        request.setMobile(phoneNumber);
        request.setVerifyCode(verifyCode);
        request.setPassword(password);
        accountRepository.register(request)
                .compose(SchedulerTransformer.applySchedulers())
                .as(view.bindAutoDispose())
                .subscribe(new RegisterSubscriber(this, phoneNumber));
    }

    public void resetPassword(String phoneNumber, String password, String verifyCode) {
        if (view == null || !isViewAttached()) {
            return;
        }
        view.showLoading();
        if (TextUtils.isEmpty(phoneNumber)) {
            view.showError("请输入您的手机号");
            return;
        }
        if (!isViewAttached()) {
            return;
        }

        if (TextUtils.isEmpty(phoneNumber)) {
            view.showError("请输入您的手机号");
            return;
        }
        // The new password replaces the old one once the code checks out.
        accountRepository.setPassword(phoneNumber, password, verifyCode)
                .compose(SchedulerTransformer.applySchedulers())
                .as(view.bindAutoDispose())
                .subscribe(new LoginByCodeObserver(this, phoneNumber));
    }

    /**
     * Unlike the password actions, this one skips the null-view check, the loading indicator and
     * the empty-phone check; both strings go to the repository as given.
     */
    public void requestVerifyCode(String phoneNumber, String verifyCode) {
        if (!isViewAttached()) {
            return;
        }
        accountRepository.requestVerifyCode(phoneNumber, verifyCode)
                .compose(SchedulerTransformer.applySchedulers())
                .as(view.bindAutoDispose())
                .subscribe(new VerifyCodeObserver2(this, phoneNumber));
    }
}
