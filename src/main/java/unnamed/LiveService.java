/*
 * Declares the live room's HTTP endpoints for Retrofit, each returned as an RxJava Observable of
 * the server's answer. GET calls pass their arguments as URL query parameters under the names in
 * the annotations, and POST calls send a single request object as the body. All paths share the
 * api/v1/live prefix except the experience list, which sits under api/v1/gift.
 */
package unnamed;

import com.cyvonex.fengxiao.app.bean.PlaybackBean;
import com.cyvonex.fengxiao.app.live.PersonalBanResponse;
import com.cyvonex.fengxiao.app.live.SignatureResponse;
import com.cyvonex.fengxiao.app.live.bean.BalanceResponse;
import com.cyvonex.fengxiao.app.live.bean.BeforeEnterRoomResponse;
import com.cyvonex.fengxiao.app.live.bean.ChangeLineLogRequst;
import com.cyvonex.fengxiao.app.live.bean.ChangeLineLogResponse;
import com.cyvonex.fengxiao.app.live.bean.ChooseResponse;
import com.cyvonex.fengxiao.app.live.bean.EnterRoomResponse;
import com.cyvonex.fengxiao.app.live.bean.FilterWordsResponse;
import com.cyvonex.fengxiao.app.live.bean.LineUrlResponse;
import com.cyvonex.fengxiao.app.live.bean.RequestLineUrl;
import com.cyvonex.fengxiao.app.live.bean.SendGiftRequst;
import com.cyvonex.fengxiao.app.live.bean.SendGiftResponse;

import com.cyvonex.fengxiao.app.bean.ExpBean;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * REST calls of entering a class and of the live room.
 */
public interface LiveService {

    /**
     * Takes the same three identifiers as enterRoom and answers with the same type as getNextRoom.
     */
    @GET("api/v1/live/beforeEnterRoom")
    Observable<BeforeEnterRoomResponse> beforeEnterRoom(@Query("roomId") String roomId, @Query("courseId") String courseId, @Query("lessonId") String lessonId);

    /**
     * Retrofit leaves a null query argument out of the URL rather than sending it empty.
     */
    @GET("api/v1/live/enterRoom")
    Observable<EnterRoomResponse> enterRoom(@Query("roomId") String roomId, @Query("courseId") String courseId, @Query("lessonId") String lessonId);

    /**
     * Playback is looked up by course and lesson only, without a room.
     */
    @GET("api/v1/live/playback")
    Observable<PlaybackBean> getPlayback(@Query("courseId") String courseId, @Query("lessonId") String lessonId);

    /**
     * The identifier is the only query parameter.
     */
    @GET("api/v1/live/signature")
    Observable<SignatureResponse> getSignature(@Query("identifier") String identifier);

    /**
     * The whole RequestLineUrl is serialized as the body by the converter Retrofit was built with.
     */
    @POST("api/v1/live/lineUrl")
    Observable<LineUrlResponse> getLineUrl(@Body RequestLineUrl request);

    /** The room a class goes on to, answered as before entering it. */
    @GET("api/v1/live/nextRoom")
    Observable<BeforeEnterRoomResponse> getNextRoom(@Query("roomId") String roomId, @Query("courseId") String courseId, @Query("lessonId") String lessonId);

    /**
     * Asked by course and lesson, like getPlayback.
     */
    @GET("api/v1/live/choose")
    Observable<ChooseResponse> choose(@Query("courseId") String courseId, @Query("lessonId") String lessonId);

    /**
     * The line change is reported as a body object, in the same way as getLineUrl.
     */
    @POST("api/v1/live/changeLineLog")
    Observable<ChangeLineLogResponse> changeLineLog(@Body ChangeLineLogRequst request);

    /**
     * The balance is keyed by the account alone.
     */
    @GET("api/v1/live/balance")
    Observable<BalanceResponse> getBalance(@Query("accountId") String accountId);

    /**
     * A personal ban is looked up for the lesson, the room and the account together.
     */
    @GET("api/v1/live/personalBan")
    Observable<PersonalBanResponse> getPersonalBan(@Query("lessonId") String lessonId, @Query("roomId") String roomId, @Query("accountId") String accountId);

    /**
     * Takes no parameters.
     */
    @GET("api/v1/live/filterWords")
    Observable<FilterWordsResponse> getFilterWords();

    /**
     * The gift order goes as the request body.
     */
    @POST("api/v1/live/sendGift")
    Observable<SendGiftResponse> sendGift(@Body SendGiftRequst request);

    /**
     * Unlike the other calls, this list comes wrapped in the generic GetResponse.
     */
    @GET("api/v1/gift/expList")
    Observable<GetResponse<List<ExpBean>>> getExpList();
}
