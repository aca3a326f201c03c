/*
 * Handles the reply to a login verification request for LoginPresenter, and first checks that the
 * presenter still has a view. On a reply it hides loading, then shows success with the entered
 * username and password or shows the server message. On failure it shows a fixed network message
 * and records the exception as a login_error event.
 */
package unnamed;

import com.cyvonex.fengxiao.app.login.bean.CheckVerifyResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckVerifySubscriber extends BaseSubscriber<CheckVerifyResponse> {
    public final String password;
    public final LoginPresenter owner;
    public final String username;

    public CheckVerifySubscriber(LoginPresenter owner, String username, String password) {
        this.owner = owner;
        this.username = username;
        this.password = password;
    }

    @Override
    public void onNext(CheckVerifyResponse response) {
        if (LoginPresenter.getView(this.owner) == null) {
            return;
        }
        ((LoginView) LoginPresenter.getLoadingView(this.owner)).hideLoading();
        // Only the exact status string "1" counts as success. Any other value goes to showError
        // with the server's message.
        if (response.getStatus().equals("1")) {
            ((LoginView) LoginPresenter.getSuccessView(this.owner)).showSuccess(this.username, this.password);
        } else {
            ((LoginView) LoginPresenter.getErrorView(this.owner)).showError(response.getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        if (LoginPresenter.getViewOnFailure(this.owner) == null) {
            return;
        }
        ((LoginView) LoginPresenter.getLoadingViewOnFailure(this.owner)).hideLoading();
        ((LoginView) LoginPresenter.getErrorViewOnFailure(this.owner)).showError("请求超时，请检查您的网络");
        // The exception text is stored under the msg key, and a JSONException there is caught so
        // tracking still runs.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("msg", e.toString());
        } catch (JSONException jsonException) {
            e.printStackTrace();
        }
        SensorsTracker.trackWithTrackName("before_login", "login_error", jsonObject);
    }

    @Override
    public void onComplete() {
    }
}
