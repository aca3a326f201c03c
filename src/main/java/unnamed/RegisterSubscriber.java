/*
 * Handles the result of the register request for a LoginPresenter3. Both callbacks return early
 * when the presenter's view is null, and otherwise hide loading first. onNext treats status "1" as
 * success: it saves the session and shows the message given at construction. Any other status
 * shows the server's message. onError shows a fixed network-timeout message and reports the
 * throwable's text to tracking under before_login and login_error.
 */
package unnamed;

import com.cyvonex.fengxiao.app.login.activity.SetPasswordActivity;
import com.cyvonex.fengxiao.app.login.bean.RegisterResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterSubscriber extends BaseSubscriber<RegisterResponse> {

    public final LoginPresenter3 registerPresenter;
    public final String message;

    public RegisterSubscriber(final LoginPresenter3 registerPresenter, final String message) {
        this.registerPresenter = registerPresenter;
        this.message = message;
    }

    @Override
    public void onNext(RegisterResponse registerResponse) {
        if (registerPresenter.view == null) {
            return;
        }
        registerPresenter.view.hideLoading();
        // getStatus() must be non-null, since equals is called on it; any status other than "1",
        // including "0", is treated as failure.
        if (registerResponse.getStatus().equals("1")) {
            // The casts require the view to be a SetPasswordActivity that also implements
            // VerifyCodeView2; any other view type throws ClassCastException.
            new UserSessionSaver().saveRegister((SetPasswordActivity) registerPresenter.view, registerResponse);
            ((VerifyCodeView2) registerPresenter.view).showSuccess(message);
        } else {
            registerPresenter.view.showError(registerResponse.getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        if (registerPresenter.view == null) {
            return;
        }
        registerPresenter.view.hideLoading();
        registerPresenter.view.showError("请求超时，请检查您的网络");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("msg", e.toString());
        } catch (JSONException jsonException) {
            e.printStackTrace();
        }
        // Tracking is sent after the error is shown, with msg holding e.toString() unless the put
        // failed.
        SensorsTracker.trackWithTrackName("before_login", "login_error", jsonObject);
    }

    @Override

    public void onComplete() {

    }
}
