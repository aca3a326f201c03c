package unnamed;

import com.cyvonex.fengxiao.app.bean.LoginRequstBean;
import com.cyvonex.fengxiao.app.bean.LoginResponse;
import com.cyvonex.fengxiao.app.login.bean.GetVerityCodeBean;
import com.cyvonex.fengxiao.base.net.BaseResponse;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 登录注册服务
 */
public interface AccountApi {

    /**
     * Sends a verification code; the body carries the request fields and the reply has no extra
     * payload type.
     */
    @POST("api/v1/account/send_verify")
    Observable<BaseResponse> sendVerifyCode(@Body GetVerityCodeBean verityCodeBean);

    /**
     * The image captcha for this mobile, a PNG; its text goes along as kaptcha when a code is asked for.
     */
    @GET("api/v1/account/kaptcha")
    Observable<ResponseBody> getKaptcha(@Query("mobile") String mobile);

    @POST("api/v1/account/login")
    Observable<LoginResponse> login(@Body LoginRequstBean body);
    /**
     * 退出登录
     */
    @GET("api/v1/account/logout")
    Observable<BaseResponse> logout();
}
