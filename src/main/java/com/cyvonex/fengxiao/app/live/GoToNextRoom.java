/*
 * Resolves the next classroom through the room service and publishes each outcome to roomLiveData
 * as a CardData tagged with a RoomClassType. fetchNextRoom queries the room API and hands the
 * reply to RoomEnterSubscriber, while loadNextRoom enters a room and hands the reply to
 * EnterRoomSubscriber. Both subscribers receive this ViewModel, and the public post methods and
 * requestTvClass are the ways a card reaches roomLiveData. Because it is LiveData, observers of
 * getRoomLiveData are given only the latest card.
 */
package com.cyvonex.fengxiao.app.live;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cyvonex.fengxiao.app.live.bean.EnterRoomResponse;
import com.cyvonex.fengxiao.app.main.model.RoomClassType;

import unnamed.ApiClient;
import unnamed.CardData;
import unnamed.EnterRoomSubscriber;
import unnamed.LiveService;
import unnamed.Logger2;
import unnamed.SchedulerTransformer;
import unnamed.RoomEnterSubscriber;
import unnamed.PlaybackUrlBuilder;

public class GoToNextRoom extends AndroidViewModel {
    public MutableLiveData<CardData> roomLiveData;

    public GoToNextRoom(@NonNull Application application) {
        super(application);
        roomLiveData = new MutableLiveData<>();
    }

    /**
     * Argument order differs between calls: getNextRoom takes (roomId, courseId, lessonId) while this
     * method takes (roomId, lessonId, courseId).
     */
    public void fetchNextRoom(String roomId, String lessonId,String courseId) {
        // Uses the room Retrofit client, unlike loadNextRoom, which uses the default one; the
        // subscriber receives the ids in the order roomId, courseId, lessonId.
        ApiClient.getRoomRetrofit().create(LiveService.class)
                .getNextRoom( roomId,courseId,lessonId)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new RoomEnterSubscriber(this,roomId,courseId,lessonId));
    }

    public final void loadNextRoom(String roomId, String courseId,String lessonId) {
        Logger2.logInfo("next roomid:"+roomId);
        Logger2.logInfo("next courseId:"+courseId);
        Logger2.logInfo("next lessonid:"+lessonId);
        // EnterRoomSubscriber takes lessonId before courseId, which is the same order postFxClass
        // expects after the response.
        ApiClient.getRetrofit().create(LiveService.class)
                .enterRoom(roomId,courseId,lessonId)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new EnterRoomSubscriber(this,roomId,lessonId,courseId));
    }

    public MutableLiveData<CardData> getRoomLiveData() {
        return roomLiveData;
    }

    public final void postError(String error) {
        // setValue is LiveData's main-thread setter, so this method and the other post methods
        // must be called on the main thread.
        CardData cardData = new CardData(RoomClassType.TYPE_ERROR);
        cardData.setErrorMsg(error);
        roomLiveData.setValue(cardData);
    }

    public final void requestTvClass(String tvShowId, String roomId) {
        String url = new PlaybackUrlBuilder().buildClassUrl(tvShowId, roomId);
        postTvClass(url);
    }

    public final void postTvClass(String url) {
        CardData cardData = new CardData(RoomClassType.TYPE_TV_CLASS);
        cardData.setUrl(url);
        roomLiveData.setValue(cardData);
    }

    /**
     * Plain alias of loadNextRoom, taking its arguments in the same order.
     */
    public final void enterNextRoom(String roomId, String courseId,String lessonId) {
        loadNextRoom(roomId, courseId, lessonId);
    }

    public final void postFxClass(EnterRoomResponse entity, String roomId, String lessonId, String courseId) {
        CardData cardData = new CardData(RoomClassType.TYPE_FX_CLASS);
        // The ids are stored both on the card and inside LiveAttribute, so a reader of the card
        // finds them at either level.
        cardData.setRoomId(roomId);
        cardData.setLessonId(lessonId);
        cardData.setCourseId(courseId);
        LiveAttribute liveAttribute = new LiveAttribute();
        liveAttribute.setCourseId(courseId);
        liveAttribute.setLessonId(lessonId);
        liveAttribute.setRoomId(roomId);
        // Each command field is copied only when the response status is non-empty and that
        // command's value is non-empty; otherwise it stays null in LiveAttribute.
        if (!TextUtils.isEmpty(entity.getStatus())) {
            if(!TextUtils.isEmpty(entity.getData().getStatus().getAPPRAISAL()))
            {
                liveAttribute.setCMD_appraisal(entity.getData().getStatus().getAPPRAISAL());
            }
            if(!TextUtils.isEmpty(entity.getData().getStatus().getBARRAGE()))
            {
                liveAttribute.setCMD_barrage(entity.getData().getStatus().getBARRAGE());
            }
            if(!TextUtils.isEmpty(entity.getData().getStatus().getQUESTION()))
            {
                liveAttribute.setCMD_QUESTION(entity.getData().getStatus().getQUESTION());
            }
        }

        // These fields are copied whatever the status, so entity.getData() must be non-null here;
        // several names change on the way, for example joinRs becomes joinNum and tlsSkdAppId
        // becomes txID.
        liveAttribute.setSmallClassDec(entity.getData().getSmallClassroomDescription());
        liveAttribute.setSmallClassId(entity.getData().getSmallClassroomId());
        liveAttribute.setClassIsBegin(entity.getData().getClassIsBegin());
        liveAttribute.setShowWelcome(entity.getData().getShowWelcome());
        liveAttribute.setTxID(entity.getData().getTlsSkdAppId());
        liveAttribute.setTxType(entity.getData().getTlsAccountType());
        liveAttribute.setTlsAccountRole(entity.getData().getTlsAccountRole());
        liveAttribute.setAccountId(entity.getData().getAccountId());
        liveAttribute.setJoinNum(entity.getData().getJoinRs());

        liveAttribute.setPlatformId(entity.getData().getPlatformId());
        liveAttribute.setStudentName(entity.getData().getStudentName());
        liveAttribute.setAvatar(entity.getData().getStudentAvatar());
        cardData.setData(liveAttribute);
        roomLiveData.setValue(cardData);
    }

}
