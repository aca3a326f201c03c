package unnamed;

import com.cyvonex.fengxiao.app.login.bean.RegisterRequest;
import com.cyvonex.fengxiao.app.login.bean.RegisterResponse;
import com.cyvonex.fengxiao.app.login.bean.SetPasswordResponse;
import com.cyvonex.fengxiao.base.net.BaseResponse;

import io.reactivex.Observable;

public interface AccountDataSource {
    Observable<SetPasswordResponse> setPassword(String phone, String newPassword, String verifyCode);

    Observable<RegisterResponse> register(RegisterRequest request);

    Observable<BaseResponse> requestVerifyCode(String mobile, String kaptcha);
}
