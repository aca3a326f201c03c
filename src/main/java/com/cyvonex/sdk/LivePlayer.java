/*
 * Drives a live class session on top of a vendor SDK wrapper. It keeps a playback state, turns
 * start, pause, resume and release requests into wrapper calls, and passes wrapper events on to
 * the video players, the course player and the user callback. States follow the numbering in
 * onStateChanged: 0 and 1 initializing, -1 failed, 2 loaded, 3 playing, 4 paused, 5 stopped.
 * Requests made before a play state are kept in targetState and replayed when the wrapper reports
 * state 2. The wrapper is created with this object, which implements IWrapperListener, and the
 * listener methods update playInfo, pptInfo and currentState.
 */
package com.cyvonex.sdk;

import com.cyvonex.sdk.config.LiveConfig;
import com.cyvonex.sdk.constant.Role;
import com.cyvonex.sdk.interfaces.ILiveCallback;
import com.cyvonex.sdk.interfaces.ILiveController;
import com.cyvonex.sdk.media.CoursePlayer;
import com.cyvonex.sdk.media.VideoPlayer;
import com.cyvonex.sdk.model.AppData;
import com.cyvonex.sdk.model.ChatMsg;
import com.cyvonex.sdk.model.ErrorInfo;
import com.cyvonex.sdk.model.PlayInfo;
import com.cyvonex.sdk.model.sig.LineChangeModel;
import com.cyvonex.sdk.model.sig.UserEnterRoom;
import com.cyvonex.sdk.ppt.model.PPTInfo;
import com.cyvonex.sdk.ppt.utils.L;
import com.cyvonex.sdk.wrapper.ISdkWrapper;
import com.cyvonex.sdk.wrapper.IWrapperListener;
import com.cyvonex.sdk.wrapper.WrapperFactory;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class LivePlayer<Config extends LiveConfig> implements ILiveController, IWrapperListener {

    /**
     * Copied from config.liveVendor at construction and stamped into pptInfo, while startByVendor
     * reads config.liveVendor directly.
     */
    public int vendor;

    //公共数据
    public Config config;
    /**
     * Stays null until onAuthInfo receives successful data that has authInfo.
     */
    public AppData appData;
    //底层sdk实现
    public ISdkWrapper wrapper;
    //回调给用户层
    public ILiveCallback callback;

    /**
     * studentId and teacherId are filled by onOnLine and later used by onCourseUpdate to adjust
     * line colours.
     */
    public PlayInfo playInfo = new PlayInfo();
    //视频播放器
    public List<VideoPlayer> videoPlayers;

    //当前播放的状态
    public int currentState = 0;
    //目标播放状态
    public int targetState = 0;

    //是否是第一帧远端视频回调
    public boolean isFirst = true;

    //课件播放器
    public CoursePlayer coursePlayer;

    /**
     * Set by onAuthInfo(String) and sent as "client" for vendors 1 and 3; with org.json a null
     * value leaves that key out.
     */
    public String url = null;
    /**
     * Accumulates course state: every onCourseUpdate saves into this same object rather than
     * replacing it.
     */
    public PPTInfo pptInfo = PPTInfo.create(PPTInfo.TYPE_INIT);

    /**
     * callback is not assigned here, yet the listener methods dereference it, so it has to be set
     * before the wrapper reports events; init runs last, before subclass field initializers.
     */
    public LivePlayer(Config config) {
        this.config = config;
        wrapper = WrapperFactory.createWrapper(config, this);
        coursePlayer = config.coursePlayer;
        videoPlayers = config.videoPlayers;
        vendor = config.liveVendor;
        init(config);
    }

    public abstract void init(Config config);

    @Override
    public void start() {
        // Example: start at state 1 only stores targetState 3; when the wrapper later reports 2,
        // onStateChanged calls start again, which now starts the vendor, starts the players and
        // sets state 3.
        if (isInPlayState()) {
            startByVendor();
            doStart();
            currentState = 3;
        } else {
            targetState = 3;
        }
    }

    /**
     * True for 2 through 5 and for any other value outside 0, 1 and -1.
     */
    private boolean isInPlayState() {
        if (currentState == 0
                || currentState == 1
                || currentState == -1) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Pauses only while in state 3. Otherwise targetState is set to 4, so a deferred start is
     * dropped.
     */
    @Override
    public void pause() {
        if (isInPlayState() && currentState == 3) {
            currentState = 4;
            wrapper.pause();
            doPause();
        } else {
            targetState = 4;
        }
    }

    @Override
    public void resume() {
        // Any play state resumes, not only 4; otherwise the request is kept as targetState 3, like
        // start.
        if (isInPlayState()) {
            currentState = 3;
            wrapper.resume();
            doStart();
        } else {
            targetState = 3;
        }
    }

    /**
     * The state is set to 5 before exitRoom, so callbacks raised during the exit already see the
     * released state. targetState 5 repeats the release when state 2 or ENTER_ROOM_SUCCESS still
     * arrives. isFirst is reset so the next first frame reports again.
     */
    @Override
    public void release() {
        currentState = 5;
        targetState = 5;
        L.e("退出教室");
        wrapper.exitRoom();
        isFirst = true;
        // exitRoom has already been issued by now, so a player failure here cannot stop the room
        // exit.
        try {
            doRelease();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Stops at the first null player or player without iPlay, so players after it are skipped;
     * doPause, doRelease, onVideoOnline and onVideoOffline use the same rule.
     */
    private void doStart() {
        for (VideoPlayer videoPlayer : videoPlayers) {
            if (videoPlayer == null)                        break;
            if (videoPlayer.iPlay == null)                  break;
            videoPlayer.iPlay.start();
        }
    }

    private void doPause() {
        for (VideoPlayer videoPlayer : videoPlayers) {
            if (videoPlayer == null)                        break;
            if (videoPlayer.iPlay == null)                  break;
            videoPlayer.iPlay.stop();
        }
    }

    private void doRelease() {
        for (VideoPlayer videoPlayer : videoPlayers) {
            if (videoPlayer == null)                        break;
            if (videoPlayer.iPlay == null)                  break;
            // Caught per player, so one failing release does not skip the remaining players.
            try {
                videoPlayer.iPlay.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Example: liveVendor 0 sends {"url": config.url}, 1 or 3 send {"client": url}, and any other
     * vendor sends "{}" to wrapper.start.
     */
    private void startByVendor() {
        try {
            JSONObject jsonObject = new JSONObject();

            switch (config.liveVendor) {
                case 1:
                    jsonObject.put("client", url);
                    break;
                case 0:
                    jsonObject.put("url", config.url);
                    break;
                case 3:
                    jsonObject.put("client", url);
                    break;

            }
            wrapper.start(jsonObject.toString());
        } catch (JSONException e) {
            // Goes through onError, which sets currentState to -1 and notifies the callback.
            onError(ErrorInfo.create(ErrorInfo.ERROR_SIG_ERROR));
            e.printStackTrace();
        }
    }

    @Override
    public void onAuthInfo(String url) {
        this.url = url;
    }

    @Override
    public void onAuthInfo(AppData appData) {
        // Failed or incomplete data is dropped without notifying the callback, and any earlier
        // appData is kept.
        if (appData != null && appData.success && appData.authInfo != null) {
            this.appData = appData;
            callback.onAppDataCallback(appData);
        }
    }

    @Override
    public void onStateChanged(int currentState) {
        L.d("jksdk onStateChanged----" + currentState);
        // Assigned before the switch so that the start call below sees state 2 as a play state and
        // runs immediately.
        this.currentState = currentState;
        switch (currentState) {
            case 0:
            case 1:              //初始化完成
                break;
            case -1:             //加载失败
                break;
            case 2:              //加载完成
                // Only state 2 replays a deferred request, and only targets 3 and 5; a deferred
                // pause (targetState 4) is not replayed.
                if (targetState == 3) {
                    start();
                } else if (targetState == 5) {
                    release();
                }
                break;
            case 3:              //开始上课
                break;
            case 4:              //暂停上课
                break;
            case 5:              //停止上课
                break;
        }
    }

    @Override
    public void onLineChanged(LineChangeModel lineChangeModel) {
        // Line changes map to event 101 and kick-off to 100; the LineChangeModel itself is not
        // passed on.
        callback.onEvent(101);
    }

    @Override
    public void onKickOff() {
        callback.onEvent(100);
    }

    @Override
    public void onChatList(List<ChatMsg> chatModels) {
        callback.onChatListCallback(chatModels);
    }

    private void bindUidWithVideo() {
    }

    @Override
    public void onOnLine(UserEnterRoom userEnterRoom) {
        // Roles other than student and teacher are ignored, and a null userEnterRoom is still
        // forwarded to the callback.
        if (userEnterRoom != null) {
            if (Role.STUDENT.type == userEnterRoom.role) {
                this.playInfo.studentId = userEnterRoom.uid;
            } else if (Role.TEACHER.type == userEnterRoom.role) {
                this.playInfo.teacherId = userEnterRoom.uid;
            }
        }
        bindUidWithVideo();
        callback.onUserRoomEnter(userEnterRoom);
    }

    @Override
    public void onClassroomState(String state) {
        // ENTER_ROOM_SUCCESS with targetState 5 means release was asked for before the room was
        // entered, so the room is exited again; every state, known or not, reaches the callback.
        switch (state) {
            case "ENTER_ROOM_SUCCESS":
                if (targetState == 5) {
                    wrapper.exitRoom();
                }
                break;
            case "EXIT_ROOM_SUCCESS":
                L.e("退出教室成功-释放内核");
                wrapper.release();
                break;
        }
        callback.onClassroomState(state);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        // With state -1, later start and resume calls are only stored in targetState until the
        // wrapper reports state 2 again.
        currentState = -1;

        callback.onError(errorInfo);
    }

    @Override
    public void onCourseUpdate(PPTInfo pptInfo) {
        // Colours are adjusted on the incoming info before it is merged, so the ids known from
        // onOnLine at that moment are used.
        pptInfo.adjustLineColor(playInfo.studentId, playInfo.teacherId);
        this.pptInfo.save(pptInfo);
        this.pptInfo.vendor = vendor;
        this.pptInfo.userId = config.uid;
        this.pptInfo.roomId = config.roomId;
        this.pptInfo.classId = config.classId;
        this.pptInfo.parentId = config.parentId;
        if (coursePlayer != null) {
            coursePlayer.ippt.update(this.pptInfo);
        }
    }

    @Override
    public boolean onSignalData(String method, int sender, String params) {
        // Always returns false; this class handles no signal messages itself.
        return false;
    }

    @Override
    public void onRemoteAudioFrame(String uid, byte[] data) {
        if (videoPlayers == null)
            return;
        // Mixed audio goes only to the first player. It assumes index 0 exists.
        // Audio is played in mode 1, written directly as it arrives.
        if ("mixer".equals(uid)) {
            // Mixed audio goes to index 0 only when that player has iPlay; a null list is handled
            // above, but an empty list is not.
            if (videoPlayers.get(0).iPlay != null)
                videoPlayers.get(0).iPlay.pushPcmData(1, data);
            return;
        }
        for (VideoPlayer videoPlayer : videoPlayers) {
            if (videoPlayer == null)                        continue;
            if (videoPlayer.iPlay == null)                  continue;
            videoPlayer.iPlay.pushPcmData(1, data);
        }

    }

    @Override
    public void onRemoteVideoFrame(String userId, byte[] data, int width, int height) {
        // Frames with no user id return before the first-frame check, so they do not use up the
        // one-time event.
        if (videoPlayers == null || userId == null || userId.isEmpty()) return;
        // Only the first frame after construction or release raises kCYVONEX_GET_FIRST_AUDIO.
        // Flipping isFirst makes it fire once.
        if (isFirst) {
            isFirst = !isFirst;
            callback.onClassroomState("kCYVONEX_GET_FIRST_AUDIO");
        }
        for (VideoPlayer videoPlayer : videoPlayers) {
            // A null entry ends delivery of this frame; a player with a matching uid is expected
            // to have iPlay set, since it is not checked here.
            if (videoPlayer == null)                        return;
            if (userId.equals(videoPlayer.uid)) {
                videoPlayer.iPlay.pushVideoData(data, width, height);
            }
        }
    }

    /**
     * 播放音频有缓存的环境下，声音将从音频缓存长度0，进行释放
     * 如果播放音频卡顿太久，执行此方法
     */
    public void audioRetry() {
        // Delegated unchanged; per the doc above, it resets the audio cache length to 0 after long
        // stalls.
        wrapper.audioRetry();
    }

    /**
     * 此方法有优化意义，在数据传输正常的情况下，每次返回都将判定用户都处于onLine状态(此类型判定可能屏幕变黑，但声音保留)
     */
    @Override
    public void onVideoOnline(String uid) {
        // uid does not select a player: every player before the first null entry is switched
        // online.
        for (VideoPlayer videoPlayer : videoPlayers) {
            if (videoPlayer == null)                        break;
            if (videoPlayer.iPlay == null)                  break;
            L.e("onVideoOnline:" + videoPlayer.role);
            videoPlayer.iPlay.onLine();
        }
    }

    /**
     * 此方法有优化意义。
     */
    @Override
    public void onVideoOffline(String uid) {
        // As in onVideoOnline, uid is not used; each player before the first null entry is
        // switched offline.
        for (VideoPlayer videoPlayer : videoPlayers) {
            if (videoPlayer == null)                        break;
            if (videoPlayer.iPlay == null) 					break;
            L.e("onVideoOnline:" + videoPlayer.role);
            videoPlayer.iPlay.offLine();
        }
    }

    public void sendMSG(String course) {
        // The course string is passed unchanged to the wrapper's retrivesDynamicCourse.
        wrapper.retrivesDynamicCourse(course);
    }

    /**
     * 离线播放时，音频需要由外部手动播放
     * @param oldPath 本地音频路径
     */
    public void micMp3(String oldPath) {
        wrapper.micMp3(oldPath);
    }

    /**
     * 离线播放时:音频的暂停，需要本地手动暂停，否则缓存数据播放会AUDIO.TRACK异常
     * 需要暂停回播，此类型混流为异步，以此实现
     */
    public void audioPause() {
        wrapper.audioPause();
    }
}
