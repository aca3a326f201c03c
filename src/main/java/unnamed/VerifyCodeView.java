/*
 * Callbacks a view implements to receive the steps of a verification-code request.
 */
package unnamed;

import com.cyvonex.fengxiao.base.net.BaseResponse;

/**
 * 获取验证码。
 */
public interface VerifyCodeView extends  BaseView {

    /**
     * Receives the telephone number together with the server's BaseResponse.
     */
    void gettingVerifyCode(String telephone, BaseResponse baseResponse);

    /**
     * Receives a result string and the username.
     */
    void getVerfyCodeSuccess(String result, String username);
}
