/*
 * Both callbacks do nothing once the presenter's view is null, so a reply after the screen is gone
 * never touches it.
 */
package unnamed;

import com.cyvonex.fengxiao.base.net.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result of asking for a login code from the password screen.
 */
public class CodeLoginObserver extends BaseSubscriber<BaseResponse> {
    public final LoginPresenter presenter;
    public final String mobile;

    public CodeLoginObserver(LoginPresenter presenter, String mobile) {
        this.presenter = presenter;
        this.mobile = mobile;
    }

    @Override
    public void onNext(BaseResponse response) {
        if (presenter.view == null) {
            return;
        }
        presenter.view.hideLoading();
        // The mobile the code was asked for is passed back together with the server's response.
        presenter.view.gettingVerifyCode(mobile, response);
    }

    @Override
    public void onError(Throwable e) {
        if (presenter.view == null) {
            return;
        }
        presenter.view.hideLoading();
        // The user sees a fixed message; the exception text goes only to the tracking event below.
        presenter.view.showError("抱歉，获取验证码失败");
        JSONObject properties = new JSONObject();
        try {
            properties.put("msg", e.toString());
        } catch (JSONException e2) {
            e.printStackTrace();
        }
        // The event is sent even when building its properties failed, in which case the properties
        // are empty.
        SensorsTracker.trackWithTrackName("before_login", "getVerifyCode_error", properties);
    }
}
