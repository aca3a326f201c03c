/*
 * Retrofit declarations for the classroom quiz: fetching a topic or a paper, posting answers,
 * audio URLs, red packets and follow-reading results, and reading class statistics, the MVP
 * package and the room's current signal. Each method returns an RxJava Observable that makes the
 * HTTP call when subscribed, and each relative path resolves against the Retrofit base URL.
 */
package unnamed;

import com.cyvonex.fengxiao.classroom.core.bean.post.RPAudioUrl;
import com.cyvonex.fengxiao.classroom.core.bean.post.RPFollowReading;
import com.cyvonex.fengxiao.classroom.core.bean.post.RPPaperAnswer;
import com.cyvonex.fengxiao.classroom.core.bean.post.RPRedPackage;
import com.cyvonex.fengxiao.classroom.core.bean.post.RPSingleTopicAnswer;
import com.cyvonex.fengxiao.classroom.core.bean.post.RPSingleTopicAnswerAudio;
import com.cyvonex.fengxiao.classroom.core.bean.post.RPSingleTopicAnswerRead;
import com.cyvonex.fengxiao.classroom.core.bean.response.MVPResponse;
import com.cyvonex.fengxiao.classroom.core.bean.response.RBFollowReading;
import com.cyvonex.fengxiao.classroom.core.bean.response.RBPaperQuizAnswer;
import com.cyvonex.fengxiao.classroom.core.bean.response.RBQuizStatistic;
import com.cyvonex.fengxiao.classroom.core.bean.response.RBRestoreQuestion;
import com.cyvonex.fengxiao.classroom.core.bean.response.RBSingleTopicAnswer;
import com.cyvonex.fengxiao.classroom.core.bean.response.RBSingleTopicRaw;
import com.cyvonex.fengxiao.classroom.core.bean.response.quiz.RBMultiTopic;
import com.cyvonex.fengxiao.base.net.BaseResponse;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The classroom's quiz requests: topics, papers, answers, class accuracy, red packets, the MVP box
 * and follow-reading; also the signal the room is on, for restoring it.
 */
public interface PostAnswerService {

    /**
     * Query parameters are appended as lessonId=...&topicId=... on the GET URL; Retrofit leaves
     * out a parameter whose value is null.
     */
    @GET("api/v1/classroom/topic")
    Observable<RBSingleTopicRaw> getTopic(@Query("lessonId") String lessonId, @Query("topicId") String topicId);

    @GET("api/v1/classroom/paper")
    Observable<RBMultiTopic> getPaper(@Query("lessonId") String lessonId, @Query("questionType") String questionType);

    /**
     * All three submitAnswer overloads post to the same path. Java picks one by the body's
     * declared type at compile time, and the converter serializes that type's fields, so plain,
     * read-aloud and audio answers share one endpoint.
     */
    @POST("api/v1/classroom/answer")
    Observable<RBSingleTopicAnswer> submitAnswer(@Body RPSingleTopicAnswer body);

    @POST("api/v1/classroom/answer")
    Observable<RBSingleTopicAnswer> submitAnswer(@Body RPSingleTopicAnswerRead body);

    @POST("api/v1/classroom/answer")
    Observable<RBSingleTopicAnswer> submitAnswer(@Body RPSingleTopicAnswerAudio body);

    @POST("api/v1/classroom/paper/answer")
    Observable<RBPaperQuizAnswer> postPaperAnswer(@Body RPPaperAnswer body);

    /**
     * This response is typed only as the base response, so callers can read its status and message
     * but no extra data.
     */
    @POST("api/v1/classroom/answer/audio")
    Observable<BaseResponse> postAudioUrl(@Body RPAudioUrl body);

    @GET("api/v1/classroom/statistic")
    Observable<RBQuizStatistic> getClassStatistic(@Query("lessonId") String lessonId, @Query("questionId") String questionId);

    @POST("api/v1/classroom/gift")
    Observable<BaseResponse> submit(@Body RPRedPackage body);

    @POST("api/v1/classroom/follow")
    Observable<RBFollowReading> postAnswer(@Body RPFollowReading body);

    @GET("api/v1/classroom/mvp")
    Observable<MVPResponse> getMvpPackage(@Query("lessonId") String lessonId, @Query("smallClassId") String smallClassId);

    /**
     * Queried with the lesson and classroom IDs to learn which question the room is on, so that
     * question can be restored.
     */
    @GET("api/v1/classroom/signal")
    Observable<RBRestoreQuestion> getSignal(@Query("lessonId") String lessonId, @Query("classroomId") String classroomId);
}
