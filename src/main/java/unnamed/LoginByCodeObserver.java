/*
 * Handles the answer to a password reset made with a code. A status of "1" sends the phone to the
 * view's success screen, and any other status shows the server's message. A failed request shows a
 * timeout notice and reports the error to analytics. Each path first returns if the view is gone,
 * and then hides the loading indicator.
 */
package unnamed;

import com.cyvonex.fengxiao.app.login.bean.SetPasswordResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result of a password reset with a code: the set-password screen gets the mobile back.
 */
public class LoginByCodeObserver extends BaseSubscriber<SetPasswordResponse> {
    public final LoginPresenter3 presenter;
    public final String phone;

    public LoginByCodeObserver(LoginPresenter3 presenter, String phone) {
        this.presenter = presenter;
        this.phone = phone;
    }

    @Override
    public void onNext(SetPasswordResponse response) {
        if (presenter.view == null) {
            return;
        }
        presenter.view.hideLoading();
        if (response.getStatus().equals("1")) {
            ((VerifyCodeView2) presenter.view).showSuccess(phone);
        } else {
            presenter.view.showError(response.getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        if (presenter.view == null) {
            return;
        }
        presenter.view.hideLoading();
        presenter.view.showError("请求超时，请检查您的网络");
        // The error's text goes into the analytics event under "msg".
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("msg", e.toString());
        } catch (JSONException jsonException) {
            e.printStackTrace();
        }
        SensorsTracker.trackWithTrackName("before_login", "login_error", jsonObject);
    }
}
