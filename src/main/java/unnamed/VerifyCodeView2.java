/*
 * View contract for the verification-code screen: a success message, and the phone number with the
 * server response after a code request.
 */
package unnamed;

import com.cyvonex.fengxiao.base.net.BaseResponse;

public interface VerifyCodeView2 extends BaseView{
    void showSuccess(String msg);

    void gettingVerifyCode(String phone, BaseResponse baseResponse);
}
