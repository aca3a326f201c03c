/*
 * Handles the response of a verification-code request for the register presenter. On success it
 * hides loading and passes the phone number and response to the view. On error it shows a timeout
 * message and tracks a login_error event.
 */
package unnamed;

import com.cyvonex.fengxiao.base.net.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyCodeObserver extends BaseSubscriber<BaseResponse> {
    public final RegisterPresenter owner;
    public final String phone;

    public VerifyCodeObserver(RegisterPresenter owner, String phone) {

        this.owner = owner;
        this.phone = phone;
    }

    @Override
    public void onNext(BaseResponse response) {
        // With no attached view, both callbacks return early, so no UI or tracking work happens
        // after the view is gone.
        if (owner.view == null) {
            return;
        }
        ((VerifyCodeView) owner.view).hideLoading();
        ((VerifyCodeView) owner.view).gettingVerifyCode(phone, response);
    }

    @Override
    public void onError(Throwable e) {
        if (owner.view == null) {
            return;
        }
        ((VerifyCodeView) owner.view).hideLoading();
        ((VerifyCodeView) owner.view).showError("请求超时，请检查您的网络");
        // The error's text goes into a msg property of the tracking event.
        JSONObject properties = new JSONObject();
        try {
            properties.put("msg", e.toString());
        } catch (JSONException ex) {
            e.printStackTrace();
        }
        SensorsTracker.trackWithTrackName("before_login", "login_error", properties);
    }

    @Override
    public void onComplete() {

    }
}
