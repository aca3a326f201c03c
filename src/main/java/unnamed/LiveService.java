package unnamed;

import com.cyvonex.fengxiao.app.bean.PlaybackBean;
import com.cyvonex.fengxiao.app.live.SignatureResponse;
import com.cyvonex.fengxiao.app.live.bean.BeforeEnterRoomResponse;
import com.cyvonex.fengxiao.app.live.bean.EnterRoomResponse;
import com.cyvonex.fengxiao.app.live.bean.LineUrlResponse;
import com.cyvonex.fengxiao.app.live.bean.RequestLineUrl;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * REST calls of entering a class and of the live room.
 */
public interface LiveService {

    @GET("api/v1/live/beforeEnterRoom")
    Observable<BeforeEnterRoomResponse> beforeEnterRoom(@Query("roomId") String roomId, @Query("courseId") String courseId, @Query("lessonId") String lessonId);

    @GET("api/v1/live/enterRoom")
    Observable<EnterRoomResponse> enterRoom(@Query("roomId") String roomId, @Query("courseId") String courseId, @Query("lessonId") String lessonId);

    @GET("api/v1/live/playback")
    Observable<PlaybackBean> getPlayback(@Query("courseId") String courseId, @Query("lessonId") String lessonId);

    @GET("api/v1/live/signature")
    Observable<SignatureResponse> getSignature(@Query("identifier") String identifier);

    @POST("api/v1/live/lineUrl")
    Observable<LineUrlResponse> getLineUrl(@Body RequestLineUrl request);
}
