package unnamed;

import com.cyvonex.fengxiao.base.vvos.bean.VKFGetTokenRequestBean;
import com.cyvonex.fengxiao.base.vvos.bean.VKFGetVVOSResultURL;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The upload service (VVOS) of the app's API: an access token for the keys to upload, and the
 * addresses of the keys once uploaded. Both answer {status, message, data}.
 */
public interface TokenApi {

    /**
     * data: {"accessToken": ..., "keys": {key: key}}
     */
    @POST("api/v1/vos/getToken")
    Observable<Object> getToken(@Body VKFGetTokenRequestBean body);

    /**
     * data: {key: {"url": ..., "size": bytes}}
     */
    @POST("api/v1/vos/getResultUrl")
    Observable<Object> getResultUrl(@Body VKFGetVVOSResultURL body);
}
