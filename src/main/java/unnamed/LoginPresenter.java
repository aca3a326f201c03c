/*
 * Presenter that checks login input, shows loading on the attached view, and runs the model's
 * password or code login on the schedulers from SchedulerTransformer. Each subscription is
 * registered through addDisposable, and results go to PasswordLoginObserver or CodeLoginObserver.
 */
package unnamed;

import android.text.TextUtils;

public class LoginPresenter extends BasePresenter<PasswordLoginView> implements LoginContract {
    public LoginModel model = new LoginRepository();

    @Override
    public void loginWithPassword(String mobile, String password, String ipInfo) {
        // With no attached view the call does nothing at all: no loading, no error and no request.
        if (view != null && isViewAttached()) {
            // Loading is shown before the empty checks, so an empty mobile or password reaches
            // showError without any request being made.
            view.showLoading();
            if (TextUtils.isEmpty(mobile)) {
                view.showError("请输入您的手机号");
                return;
            }
            if (TextUtils.isEmpty(password)) {
                view.showError("请输入您的密码");
                return;
            }
            addDisposable(model.loginByPassword(mobile, password, ipInfo)
                    .compose(SchedulerTransformer.applySchedulers())
                    .subscribeWith(new PasswordLoginObserver(this, mobile, password)));
        }
    }

    @Override
    public void loginWithCode(String mobile, String code) {
        if (view != null && isViewAttached()) {
            view.showLoading();
            if (TextUtils.isEmpty(mobile)) {
                view.showError("请输入您的手机号");
                return;
            }
            // Only the mobile is checked on this path; the code is passed to the model as it is,
            // even when empty.
            addDisposable(model.loginByCode(mobile, code)
                    .compose(SchedulerTransformer.applySchedulers())
                    .subscribeWith(new CodeLoginObserver(this, mobile)));
        }
    }

}
