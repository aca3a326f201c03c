/*
 * Retrofit API for rating a lesson; each call returns an Observable of the parsed reply.
 */
package unnamed;

import com.cyvonex.fengxiao.app.live.bean.CommentTagsResponse;
import com.cyvonex.fengxiao.app.live.bean.PostCommentRequst;
import com.cyvonex.fengxiao.base.net.BaseResponse;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Rating a lesson: its tags, and the rating posted.
 */
public interface CommentService {
    /**
     * The three ids go as query parameters, e.g. ?classroomId=a&courseId=b&lessonId=c.
     */
    @GET("api/v1/comment/tags")
    Observable<CommentTagsResponse> getCommentTags(@Query("classroomId") String classroomId, @Query("courseId") String courseId, @Query("lessonId") String lessonId);

    /**
     * The rating request is sent as the POST body.
     */
    @POST("api/v1/comment/post")
    Observable<BaseResponse> postComment(@Body PostCommentRequst request);
}
