/*
 * Remote LoginDataSource that sends verification-code requests through ApiService. Each request
 * calls ApiClient.createRetrofit() and creates the service from it, and returns the resulting
 * Observable without subscribing to it.
 */
package unnamed;

import com.cyvonex.fengxiao.app.login.bean.CheckVerifyResponse;
import com.cyvonex.fengxiao.app.login.bean.GetVerityCodeBean;
import com.cyvonex.fengxiao.base.net.BaseResponse;
import io.reactivex.Observable;

public class LoginRemote implements LoginDataSource {

    @Override
    public Observable<CheckVerifyResponse> checkVerifyCode(String account, String verityCode) {
        return ApiClient.createRetrofit().create(ApiService.class).checkVerify(account, verityCode);
    }


    @Override
    public Observable<BaseResponse> requestVerifyCode(String account, String code) {

        // The account goes into the mobile field and the code into the kaptcha field of the
        // request body.
        GetVerityCodeBean getVerityCodeBean = new GetVerityCodeBean();
        getVerityCodeBean.setMobile(account);
        getVerityCodeBean.setKaptcha(code);
        return ApiClient.createRetrofit().create(ApiService.class).sendVerifyCode(getVerityCodeBean);
    }
}
