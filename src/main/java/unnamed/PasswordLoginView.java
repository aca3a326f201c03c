/*
 * BaseView callbacks for a login response, a verification need with a status and a code, and a
 * verify-code response for a username.
 */
package unnamed;

import com.cyvonex.fengxiao.app.bean.LoginResponse;
import com.cyvonex.fengxiao.base.net.BaseResponse;

public interface PasswordLoginView extends BaseView {

    void showSuccess(LoginResponse loginResponse);

    void needVrityCode(String gtServerStatus, String verifyCode);

    void gettingVerifyCode(String Username, BaseResponse baseResponse);
}
