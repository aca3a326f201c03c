package unnamed;

import com.cyvonex.fengxiao.app.bean.GetVerityCodeBean;
import com.cyvonex.fengxiao.app.bean.LoginRequstBean;
import com.cyvonex.fengxiao.app.bean.LoginResponse;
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

    public Observable<LoginResponse> login(String mobile, String verifyCode) {
        LoginRequstBean requstBean = new LoginRequstBean();
        requstBean.mobile = mobile;
        requstBean.verifyCode = verifyCode;
        return ApiClient.createRetrofit().create(AccountApi.class).login(requstBean);
    }
}
