/*
 * Declares the account, area and student endpoints as a Retrofit interface. Each method maps to a
 * path relative to the Retrofit instance's base URL and returns an RxJava Observable that sends
 * the request when subscribed. The POST methods send their argument as the serialized request
 * body, while the GET methods send no body.
 */
package unnamed;

import com.cyvonex.fengxiao.app.bean.LoginResponse;
import com.cyvonex.fengxiao.app.login.PasswordLoginRequst;
import com.cyvonex.fengxiao.app.login.bean.CheckVerifyResponse;
import com.cyvonex.fengxiao.app.login.bean.GetVerityCodeBean;
import com.cyvonex.fengxiao.app.login.bean.RegisterRequest;
import com.cyvonex.fengxiao.app.login.bean.RegisterResponse;
import com.cyvonex.fengxiao.app.login.bean.SetPasswordRequest;
import com.cyvonex.fengxiao.app.login.bean.SetPasswordResponse;
import com.cyvonex.fengxiao.app.login.bean.StudentUpdateRequest;
import com.cyvonex.fengxiao.app.login.bean.StudentUpdateResponse;
import com.cyvonex.fengxiao.app.login.net.CityResponse;
import com.cyvonex.fengxiao.base.net.BaseResponse;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {

    @POST("api/v1/account/login")
    Observable<LoginResponse> login(@Body PasswordLoginRequst param);

    @POST("api/v1/account/send_verify")
    Observable<BaseResponse> sendVerifyCode(@Body GetVerityCodeBean phone);

    /**
     * Takes no arguments; the full area list comes back in a single response.
     */
    @GET ("api/v1/area/all")
    Observable<CityResponse> getCities();

    @POST("api/v1/account/register")
    Observable<RegisterResponse> register(@Body RegisterRequest param);

    @POST("api/v1/account/resetPassword")
    Observable<SetPasswordResponse> resetPassword(@Body SetPasswordRequest param);

    /**
     * The phone number and code travel as the query parameters mobile and verify, appended after
     * the path's trailing slash, for example checkVerify/?mobile=...&verify=....
     */
    @GET("api/v1/account/checkVerify/")
    Observable<CheckVerifyResponse> checkVerify(@Query("mobile") String phone, @Query("verify") String verify);

    @POST("api/v1/student/update")
    Observable<StudentUpdateResponse> updateStudent(@Body StudentUpdateRequest request);
}
