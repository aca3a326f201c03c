/*
 * Declares the verification-code calls that a login data source provides, each returned as an
 * RxJava Observable of the server's answer.
 */
package unnamed;

import com.cyvonex.fengxiao.app.login.bean.CheckVerifyResponse;
import com.cyvonex.fengxiao.base.net.BaseResponse;

import io.reactivex.Observable;

public interface LoginDataSource {
    Observable<CheckVerifyResponse> checkVerifyCode(String account, String verityCode);

    Observable<BaseResponse> requestVerifyCode(String account, String code);
}
