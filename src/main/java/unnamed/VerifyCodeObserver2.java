/*
 * Handles the result of a verification-code request for one phone number on behalf of
 * LoginPresenter3. Results go to the presenter's view cast to VerifyCodeView2, and both handlers
 * return early if that view is null. On error the view shows a fixed message, and the error text
 * is sent to analytics under "before_login".
 */
package unnamed;

import com.cyvonex.fengxiao.base.net.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

// 获取验证码请求的回调
public class VerifyCodeObserver2 extends BaseSubscriber<BaseResponse> {
    public final LoginPresenter3 presenter;
    public final String phone;

    public VerifyCodeObserver2(LoginPresenter3 presenter, String phone) {
        this.presenter = presenter;
        this.phone = phone;
    }

    @Override
    public void onNext(BaseResponse response) {
        if (presenter.view == null) {
            return;
        }
        ((VerifyCodeView2) presenter.view).gettingVerifyCode(phone, response);
    }

    @Override
    public void onError(Throwable e) {
        if (presenter.view == null) {
            return;
        }
        ((VerifyCodeView2) presenter.view).showError("抱歉，获取验证码失败");
        JSONObject properties = new JSONObject();
        try {
            properties.put("msg", e.toString());
        } catch (JSONException e2) {
            e.printStackTrace();
        }
        SensorsTracker.trackWithTrackName("before_login", "getVerifyCode_error", properties);
    }

    @Override
    public void onComplete() {
    }
}
