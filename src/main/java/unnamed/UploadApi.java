package unnamed;

import com.cyvonex.iscp.httpserve.httpframe.model.Response;
import com.cyvonex.iscp.httpserve.httpframe.model.TokenResponse;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Api
 */
public interface UploadApi {

    /**
     * 答题结果保存事件上报
     */
    @POST("iscp/api/v1/result/save")
    Observable<Response> saveResult(@Body RequestBody body);

    /**
     * 上传结果回调
     */
    @POST("iscp/api/v1/vos/uploadComplete")
    Observable<Response<Map<String, String>>> uploadComplete(@Body RequestBody body);

    /**
     * 获取token
     *
     * @return 返回上传需要的token
     */
    @POST("iscp/api/v1/vos/getToken")
    Observable<Response<TokenResponse>> getToken(@Body RequestBody body);


}
