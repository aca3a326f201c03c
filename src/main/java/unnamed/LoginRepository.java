/*
 * Builds the request bean for each account call and returns the Observable produced by a Retrofit
 * service proxy. Each call asks ApiClient.createRetrofit for a Retrofit and creates the service
 * from it. Password login uses ApiService; the code request and code login both use AccountApi.
 */
package unnamed;

import com.cyvonex.fengxiao.app.login.bean.GetVerityCodeBean;
import com.cyvonex.fengxiao.app.bean.LoginRequstBean;
import com.cyvonex.fengxiao.app.bean.LoginResponse;
import com.cyvonex.fengxiao.app.login.PasswordLoginRequst;
import com.cyvonex.fengxiao.base.net.BaseResponse;
import io.reactivex.Observable;

public class LoginRepository implements LoginModel {
    public Observable<BaseResponse> requestVerifyCode(String mobile, String kaptcha) {
        GetVerityCodeBean verityCodeBean = new GetVerityCodeBean();
        verityCodeBean.setMobile(mobile);
        verityCodeBean.setKaptcha(kaptcha);
        return ApiClient.createRetrofit().create(AccountApi.class)
                .sendVerifyCode(verityCodeBean);
    }

    /**
     * verifyCode is the code obtained after requestVerifyCode for the same mobile.
     */
    public Observable<LoginResponse> login(String mobile, String verifyCode) {
        LoginRequstBean requstBean = new LoginRequstBean();
        requstBean.mobile = mobile;
        requstBean.verifyCode = verifyCode;
        return ApiClient.createRetrofit().create(AccountApi.class).login(requstBean);
    }

    public Observable<LoginResponse> loginByPassword(String mobile, String password, String kaptcha) {
        PasswordLoginRequst requst = new PasswordLoginRequst();
        requst.mobile = mobile;
        requst.password = password;
        requst.kaptcha = kaptcha;
        return ApiClient.createRetrofit().create(ApiService.class).login(requst);
    }

    /**
     * Sends exactly the same verification-code request as requestVerifyCode; the actual login is
     * login(mobile, verifyCode).
     */
    public Observable<BaseResponse> loginByCode(String mobile, String kaptcha) {
        return requestVerifyCode(mobile, kaptcha);
    }
}
