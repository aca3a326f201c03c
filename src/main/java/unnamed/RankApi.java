/*
 * Retrofit declarations for the rank lists. The two GET endpoints take the same seven query
 * values, including the token, and differ only by path: the small-class list or the whole-lesson
 * list. A POST fetches one user's details from a request body. Each call returns an RxJava
 * Observable of the parsed response.
 */
package unnamed;

import com.cyvonex.fengxiao.app.live.rank.RankResponse;
import com.cyvonex.fengxiao.app.live.rank.RankUserDetailResponse;
import com.cyvonex.fengxiao.app.live.rank.RankUserDetailRequest;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The class's and the whole lesson's rank lists, and who is on them.
 */
public interface RankApi {
    /**
     * Every parameter is a String, so a numeric size must be passed already formatted.
     */
    @GET("api/v1/rank/small")
    Observable<RankResponse> getSmallRank(@Query("size") String size, @Query("roomId") String roomId, @Query("smallClassId") String smallClassId,
                                          @Query("lessonId") String lessonId, @Query("teacherId") String teacherId,
                                          @Query("platform") String platform, @Query("token") String token);

    @GET("api/v1/rank/world")
    Observable<RankResponse> getWorldRank(@Query("size") String size, @Query("roomId") String roomId, @Query("smallClassId") String smallClassId,
                                          @Query("lessonId") String lessonId, @Query("teacherId") String teacherId,
                                          @Query("platform") String platform, @Query("token") String token);

    @POST("api/v1/rank/userDetail")
    Observable<RankUserDetailResponse> getUserDetail(@Body RankUserDetailRequest request);
}
