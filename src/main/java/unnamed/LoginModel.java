package unnamed;

import com.cyvonex.fengxiao.app.bean.LoginResponse;
import com.cyvonex.fengxiao.base.net.BaseResponse;

import io.reactivex.Observable;

/**
 * The login calls of the account API: send a code, log in by code, log in by password.
 */
public interface LoginModel {
    Observable<BaseResponse> requestVerifyCode(String mobile, String kaptcha);

    Observable<LoginResponse> login(String mobile, String verifyCode);

    Observable<LoginResponse> loginByPassword(String mobile, String password, String kaptcha);

    /**
     * Answers with a BaseResponse, unlike login and loginByPassword, which return a LoginResponse.
     */
    Observable<BaseResponse> loginByCode(String mobile, String kaptcha);
}
