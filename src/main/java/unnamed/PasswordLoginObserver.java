/*
 * Handles the password-login response for LoginPresenter. Status "1" shows success,
 * KAPTCHA_REQUIRED hands the same mobile and password back for a verify code, and any other status
 * shows the server's message. A failed request shows a network error and is reported to analytics
 * as before_login/login_error with the exception text.
 */
package unnamed;

import com.cyvonex.fengxiao.app.bean.LoginResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result of a password login. Status "2" is the server asking for the image captcha first; the
 * same mobile and password are then tried again with it.
 */
public class PasswordLoginObserver extends BaseSubscriber<LoginResponse> {
    public static final String KAPTCHA_REQUIRED = "2";
    public final LoginPresenter presenter;
    public final String mobile;
    public final String password;

    public PasswordLoginObserver(LoginPresenter presenter, String mobile, String password) {
        this.presenter = presenter;
        this.mobile = mobile;
        this.password = password;
    }

    @Override
    public void onNext(LoginResponse response) {
        // The view can be gone by the time the response arrives; in that case nothing is shown.
        if (presenter.view == null) {
            return;
        }
        presenter.view.hideLoading();
        if (response.getStatus().equals("1")) {
            presenter.view.showSuccess(response);
        } else if (response.getStatus().equals(KAPTCHA_REQUIRED)) {
            presenter.view.needVrityCode(mobile, password);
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
        // The exception's text goes into the payload's msg field; if putting it fails, the event
        // is still sent without it.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("msg", e.toString());
        } catch (JSONException jsonException) {
            e.printStackTrace();
        }
        SensorsTracker.trackWithTrackName("before_login", "login_error", jsonObject);
    }
}
