/*
 * Implements AccountDataSource by turning each account action into a Retrofit call that returns an
 * RxJava Observable. Every method calls ApiClient.createRetrofit anew, so each request picks up
 * the token currently saved in preferences and also replaces the shared Retrofit instance held in
 * ApiClient.
 */
package unnamed;

import com.cyvonex.fengxiao.app.login.bean.GetVerityCodeBean;
import com.cyvonex.fengxiao.app.login.bean.RegisterRequest;
import com.cyvonex.fengxiao.app.login.bean.RegisterResponse;
import com.cyvonex.fengxiao.app.login.bean.SetPasswordRequest;
import com.cyvonex.fengxiao.app.login.bean.SetPasswordResponse;
import com.cyvonex.fengxiao.base.net.BaseResponse;
import io.reactivex.Observable;

public class AccountApi2 implements AccountDataSource
{
    public Observable<SetPasswordResponse> setPassword(String phone, String newPassword, String verifyCode)
    {
        SetPasswordRequest request = new SetPasswordRequest();
        // The new password fills both the password and the confirmation field, so callers pass it
        // only once.
        request.setPassword(newPassword);
        request.setConfirmPassword(newPassword);
        request.setMobile(phone);
        request.setVerifyCode(verifyCode);
        return ApiClient
                .createRetrofit()
                .create(ApiService.class)
                .resetPassword(request);
    }

    public Observable<RegisterResponse> register(RegisterRequest request)
    {
        return ApiClient
                .createRetrofit()
                .create(ApiService.class)
                .register(request);
    }

    public Observable<BaseResponse> requestVerifyCode(String mobile, String kaptcha)
    {
        GetVerityCodeBean verifyCodeBean = new GetVerityCodeBean();
        verifyCodeBean.setMobile(mobile);
        verifyCodeBean.setKaptcha(kaptcha);
        // Unlike the other two methods, this request is built from the AccountApi interface rather
        // than ApiService.
        return ApiClient
                .createRetrofit()
                .create(AccountApi.class)
                .sendVerifyCode(verifyCodeBean);
    }
}
