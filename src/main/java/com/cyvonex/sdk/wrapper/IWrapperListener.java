/*
 * Events a wrapper raises toward its player: authentication, state and line changes, kick-off,
 * chat lists, member entries, classroom state, errors, course updates, raw signals, decoded remote
 * audio and video frames, and video online and offline notices.
 */
package com.cyvonex.sdk.wrapper;

import com.cyvonex.sdk.model.AppData;
import com.cyvonex.sdk.model.ChatMsg;
import com.cyvonex.sdk.model.ErrorInfo;
import com.cyvonex.sdk.model.sig.LineChangeModel;
import com.cyvonex.sdk.model.sig.UserEnterRoom;
import com.cyvonex.sdk.ppt.model.PPTInfo;

import java.util.List;

/**
 * What a wrapper reports to its player.
 */
public interface IWrapperListener {

    /**
     * One overload carries an auth url, the other the parsed AppData.
     */
    void onAuthInfo(String url);

    void onAuthInfo(AppData appData);

    void onStateChanged(int currentState);

    void onLineChanged(LineChangeModel lineChangeModel);

    void onKickOff();

    void onChatList(List<ChatMsg> chatModels);

    void onOnLine(UserEnterRoom userEnterRoom);

    void onClassroomState(String state);

    void onError(ErrorInfo errorInfo);

    void onCourseUpdate(PPTInfo pptInfo);

    /**
     * @return true when the signal was handled and needs no further dispatch
     */
    boolean onSignalData(String method, int sender, String params);

    void onRemoteAudioFrame(String uid, byte[] data);

    void onRemoteVideoFrame(String userId, byte[] data, int width, int height);

    void onVideoOnline(String uid);

    void onVideoOffline(String uid);
}
