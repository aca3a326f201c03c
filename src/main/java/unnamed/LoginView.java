package unnamed;

import com.cyvonex.fengxiao.app.bean.LoginResponse;
import com.cyvonex.fengxiao.base.net.BaseResponse;

/**
 * The code-login screen as its presenter sees it.
 */
public interface LoginView extends BaseView {
    void onSuccess(LoginResponse loginResponse);

    /**
     * Gets the mobile the code was asked for along with the server's answer, whatever its status.
     */
    void gettingVerifyCode(String mobile, BaseResponse baseResponse);
}
