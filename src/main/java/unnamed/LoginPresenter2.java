/*
 * Each request shows loading and runs on the schedulers from SchedulerTransformer. It is
 * registered with addDisposable so the base presenter can dispose of it. On success the response
 * goes to the view. A transport error goes to failed, which reports it under an event name chosen
 * per request.
 */
package unnamed;

import com.cyvonex.fengxiao.app.bean.LoginResponse;
import com.cyvonex.fengxiao.base.net.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The code-login screen's presenter: asks for a code (with the image captcha's text) and logs in
 * with it. Results reach the view only while it is attached.
 */
public class LoginPresenter2 extends BasePresenter<LoginView> {
    public LoginModel model = new LoginRepository();

    public void requestVerifyCode(String mobile, String kaptcha) {
        // Nothing is sent without a view, since the loading indicator needs one.
        if (!isViewAttached()) {
            return;
        }
        view.showLoading();
        addDisposable(model.requestVerifyCode(mobile, kaptcha)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribeWith(new BaseSubscriber<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        // The view can detach while the request runs, so it is checked again here.
                        if (view != null) {
                            view.hideLoading();
                            // The response is passed whole, so the view decides what its status
                            // means.
                            view.gettingVerifyCode(mobile, response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The event name tells analytics which request failed.
                        failed(e, "getVerifyCode_error");
                    }
                }));
    }

    public void login(String mobile, String verifyCode) {
        if (!isViewAttached()) {
            return;
        }
        view.showLoading();
        addDisposable(model.login(mobile, verifyCode)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribeWith(new BaseSubscriber<LoginResponse>() {
                    @Override
                    public void onNext(LoginResponse response) {
                        if (view != null) {
                            view.hideLoading();
                            view.onSuccess(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        failed(e, "login_error");
                    }
                }));
    }

    /** A request that got no answer: the view shows why, analytics gets the error. */
    public void failed(Throwable e, String track) {
        // With no view left there is no UI update and no analytics event either.
        if (view == null) {
            return;
        }
        view.hideLoading();
        // The view gets the throwable's own message, which may be null.
        view.showError(e.getMessage());
        JSONObject properties = new JSONObject();
        try {
            properties.put("msg", e.toString());
        } catch (JSONException jsonException) {
            e.printStackTrace();
        }
        // Every event goes under the before_login group, with the request's own name as the track.
        SensorsTracker.trackWithTrackName("before_login", track, properties);
    }
}
