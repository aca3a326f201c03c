/*
 * Loads the data for a class screen and reports each outcome by setting a CardData value, tagged
 * with a RoomClassType, on the shared LiveData. Network calls go through LiveService with the
 * scheduler transformer, and each subscriber receives this instance so its results can come back
 * through the post and dispatch methods. A pre-entry lookup leads either to a TV-show URL or,
 * through dispatchRequest, to a live room entry or a playback fetch, and failures surface as
 * TYPE_ERROR values. Because setValue is used, every post method must run on the Android main
 * thread.
 */
package unnamed;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.internal.LinkedTreeMap;
import com.cyvonex.fengxiao.app.bean.PlaybackBean;
import com.cyvonex.fengxiao.app.live.LiveAttribute;
import com.cyvonex.fengxiao.app.live.bean.BeforeEnterRoomResponse;
import com.cyvonex.fengxiao.app.live.bean.EnterRoomResponse;
import com.cyvonex.fengxiao.app.main.model.RoomClassType;

/**
 * H5大班课接口
 */
public class CardRequest {
    /**
     * 消息传递主体
     */
    public MutableLiveData<CardData> liveData;

    /**
     * The LiveData is shared with the observing screen; each post replaces its current value, so
     * an inactive observer only sees the latest one.
     */
    public CardRequest(MutableLiveData<CardData> liveData) {
        this.liveData = liveData;
    }

    /**
     * tv班课的ID回调
     */
    public final void postTvClass(String payload) {
        // The built class URL goes in the url field; no room data is attached.
        CardData cardData = new CardData(RoomClassType.TYPE_TV_CLASS);
        cardData.setUrl(payload);
        liveData.setValue(cardData);
    }

    /**
     * 课堂错误回调
     */
    public final void postError(String error) {
        // Error cards carry only the message; url and data stay unset.
        CardData cardData = new CardData(RoomClassType.TYPE_ERROR);
        cardData.setErrorMsg(error);
        liveData.setValue(cardData);
    }

    /**
     * Starting point of the flow: the pre-entry lookup result goes to TvShowRequestSubscriber
     * together with isPlayback and all three ids, so the next step can be chosen there.
     */
    public void loadCards(String classId, String courseId, String lessonId, boolean isPlayback) {
        ApiClient.createRetrofit().create(LiveService.class)
                .beforeEnterRoom(classId, courseId, lessonId)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new TvShowRequestSubscriber(this, isPlayback, classId, courseId, lessonId));
    }

    /**
     * On the playback path classId is not used.
     */
    public final void dispatchRequest(boolean isPlayback, String classId, String courseId, String lessonId) {
        // The live path passes classId on as the room id for requestFxShow.
        if (isPlayback) {// 回放课
            requestRoomInfo(courseId, lessonId);
        } else {
            requestFxShow(classId, courseId, lessonId);
        }
    }

    /**
     * 请求分销大班课
     */
    public final void requestFxShow(String roomId, String courseId, String lessonId) {
        // The request takes room, course, lesson, while the subscriber receives room, lesson,
        // course, matching the parameter order of postFxClassRoom.
        ApiClient.getRetrofit()
                .create(LiveService.class)
                .enterRoom(roomId, courseId, lessonId)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new EnterRoomSubscriber2(this, roomId, lessonId, courseId));
    }

    /**
     * 分销大班课
     */
    public final void postFxClassRoom(EnterRoomResponse classRoom, String roomId, String lessonId, String courseId) {
        CardData cardData = new CardData(RoomClassType.TYPE_FX_CLASS);
        cardData.setRoomId(roomId);
        cardData.setLessonId(lessonId);
        cardData.setCourseId(courseId);

        // LiveAttribute collects the room settings the screen needs and becomes the CardData's
        // data; every getData() read below requires the response to carry a data section, and the
        // values are copied as they are, nulls included.
        LiveAttribute attr = new LiveAttribute();
        attr.setCourseId(courseId);
        attr.setLessonId(lessonId);
        attr.setRoomId(roomId);


        // The three command flags are copied only when the top-level status string is non-empty
        // and the flag itself is non-empty; otherwise LiveAttribute keeps its own defaults.
        if (!TextUtils.isEmpty(classRoom.getStatus())) {
            if (!TextUtils.isEmpty(classRoom.getData().getStatus().getAPPRAISAL())) {//表扬
                attr.setCMD_appraisal(classRoom.getData().getStatus().getAPPRAISAL());
            }

            if (!TextUtils.isEmpty(classRoom.getData().getStatus().getBARRAGE())) {//弹幕
                attr.setCMD_barrage(classRoom.getData().getStatus().getBARRAGE());
            }

            if (!TextUtils.isEmpty(classRoom.getData().getStatus().getQUESTION())) {//问题
                attr.setCMD_QUESTION(classRoom.getData().getStatus().getQUESTION());
            }
        }

        //小班课相关
        attr.setSmallClassDec(classRoom.getData().getSmallClassroomDescription());
        attr.setSmallClassId(classRoom.getData().getSmallClassroomId());
        attr.setClassIsBegin(classRoom.getData().getClassIsBegin());
        attr.setShowWelcome(classRoom.getData().getShowWelcome());
        attr.setTxID(classRoom.getData().getTlsSkdAppId());
        attr.setTxType(classRoom.getData().getTlsAccountType());
        attr.setTlsAccountRole(classRoom.getData().getTlsAccountRole());
        attr.setAccountId(classRoom.getData().getAccountId());
        attr.setJoinNum(classRoom.getData().getJoinRs());
        attr.setPlatformId(classRoom.getData().getPlatformId());
        attr.setStudentName(classRoom.getData().getStudentName());
        attr.setAvatar(classRoom.getData().getStudentAvatar());

        cardData.setData(attr);
        liveData.setValue(cardData);
    }

    /**
     * 分销大班课回放
     */
    public final void postPlayback(PlaybackBean response) {
        CardData cardData = new CardData(RoomClassType.TYPE_FX_CLASS_BACK);
        // The untyped payload is cast to Gson's LinkedTreeMap, the map type Gson builds for JSON
        // objects parsed without a target class; any other type throws ClassCastException.
        cardData.setData((LinkedTreeMap) response.getData());
        liveData.setValue(cardData);
    }

    public final void postTvPlayback(String payload) {
        CardData cardData = new CardData(RoomClassType.TYPE_TV_CLASS_BACK);
        cardData.setUrl(payload);
        liveData.setValue(cardData);
    }

    /**
     * 处理tv大班课
     */
    public final void handleTvShow(boolean isPlayback, String classId, BeforeEnterRoomResponse beforeEnterRoomResponse) {
        // Only a String id is accepted; a null id and an id of any other type both post the same
        // type error.
        Object tvShowId = beforeEnterRoomResponse.getData().getTvShowId();
        if (tvShowId == null) {
            postError("tvShowID类型错误");
        } else {
            if (tvShowId instanceof String) {
                dispatchTvShow((String) beforeEnterRoomResponse.getData().getTvShowId(), classId, isPlayback);
            } else {
                postError("tvShowID类型错误");
            }
        }

    }

    /**
     * Both paths build the URL from the same tvShowId and classId; isPlayback only selects the
     * builder method and the resulting card type.
     */
    public void dispatchTvShow(String tvShowId, String classId, boolean isPlayback) {
        if (isPlayback) {
            postTvPlayback(new PlaybackUrlBuilder().buildPlaybackUrl(tvShowId, classId));
        } else {
            postTvClass(new PlaybackUrlBuilder().buildClassUrl(tvShowId, classId));
        }
    }

    public final void requestRoomInfo(String courseId, String lessonId) {
        // The playback fetch needs no room id; RoomInfoSubscriber gets this instance to deliver
        // its result.
        ApiClient.getRetrofit().create(LiveService.class)
                .getPlayback(courseId, lessonId)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new RoomInfoSubscriber(this));
    }

}
