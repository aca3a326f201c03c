package unnamed;

import android.graphics.Bitmap;

import com.cyvonex.fengxiao.app.bean.GetVerityCodeBean;
import com.cyvonex.fengxiao.app.bean.LoginRequstBean;
import com.cyvonex.fengxiao.app.bean.LoginResponse;
import com.cyvonex.fengxiao.base.net.BaseResponse;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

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

    @POST("api/v1/account/login")
    Observable<LoginResponse> login(@Body LoginRequstBean body);
    /**
     * 退出登录
     */
    @GET("api/v1/account/logout")
    Observable<Bitmap> logout();
}
