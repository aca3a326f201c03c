/*
 * Network side of login: checking a verification code for a mobile number and requesting a new
 * one. Each call creates its Retrofit service from ApiClient's Retrofit.
 */
package unnamed;

import com.cyvonex.fengxiao.app.login.bean.GetVerityCodeBean;
import com.cyvonex.fengxiao.app.login.bean.CheckVerifyResponse;
import com.cyvonex.fengxiao.base.net.BaseResponse;
import io.reactivex.Observable;

public class VerifyCodeRepository implements LoginDataSource {

  @Override public Observable<CheckVerifyResponse> checkVerifyCode(String mobile, String verifyCode) {
    return ApiClient.getRetrofit()
        .create(ApiService.class)
        .checkVerify(mobile, verifyCode);
  }

  @Override public Observable<BaseResponse> requestVerifyCode(String mobile, String code) {
    // The request body pairs the mobile number with the code argument, sent as kaptcha.
    GetVerityCodeBean verityCodeBean = new GetVerityCodeBean();
    verityCodeBean.setMobile(mobile);
    verityCodeBean.setKaptcha(code);
    return ApiClient.getRetrofit()
        .create(AccountApi.class)
        .sendVerifyCode(verityCodeBean);
  }
}
