/*
 * Handles the reply to a verification-code check during registration. Both callbacks do nothing
 * once the presenter's view is gone; otherwise they hide the loading indicator. A status of 1
 * passes the mobile number and code on as a success, and any other status shows the server
 * message. A failed request shows a fixed network-timeout message and sends the error text to
 * analytics as a login error event.
 */
package unnamed;

import com.cyvonex.fengxiao.app.login.bean.CheckVerifyResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyCodeSubscriber extends BaseSubscriber<CheckVerifyResponse> {
    public final String code;
    public final String mobile;
    public final RegisterPresenter presenter;

    public VerifyCodeSubscriber(RegisterPresenter presenter, String mobile, String code) {
        this.presenter = presenter;
        this.code = code;
        this.mobile = mobile;
    }

    @Override
    public void onNext(CheckVerifyResponse checkVerifyResponse) {
        if(presenter.view == null) {
            return;
        }
        presenter.view.hideLoading();
        if(checkVerifyResponse.getStatus().equals("1")) {
            presenter.view.getVerfyCodeSuccess(mobile, code);
        } else {
            presenter.view.showError(checkVerifyResponse.getMessage());
        }
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable t) {
        if(presenter.view == null) {
            return;
        }
        presenter.view.hideLoading();
        presenter.view.showError("请求超时，请检查您的网络");

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("msg", t.toString());
        } catch (JSONException e) {
            t.printStackTrace();
        }
        SensorsTracker.trackWithTrackName("before_login", "login_error", jsonObject);
    }
}
