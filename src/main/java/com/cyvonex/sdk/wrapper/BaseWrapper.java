/*
 * Base for vendor wrappers. The constructor stores config and listener before calling the
 * subclass's init(), so init can read both. A subclass's field initializers have not run yet at
 * that point, because Java runs them after the super constructor returns. Every IWrapperListener
 * event is passed unchanged to wrapperListener, so a subclass overrides only the events it must
 * alter or consume.
 */
package com.cyvonex.sdk.wrapper;

import com.cyvonex.sdk.config.LiveConfig;
import com.cyvonex.sdk.model.AppData;
import com.cyvonex.sdk.model.ChatMsg;
import com.cyvonex.sdk.model.ErrorInfo;
import com.cyvonex.sdk.model.sig.LineChangeModel;
import com.cyvonex.sdk.model.sig.UserEnterRoom;
import com.cyvonex.sdk.ppt.model.PPTInfo;

import java.util.List;

/**
 * Base of the vendor wrappers: keeps the config, runs init on construction and hands every
 * engine event on to the player.
 */
public abstract class BaseWrapper<C extends LiveConfig> implements ISdkWrapper, IWrapperListener {

    /**
     * Typed as C so a subclass reads its own config fields without casting.
     */
    public C config;
    /**
     * Must be non-null, because every forwarding method calls it without a check.
     */
    public IWrapperListener wrapperListener;

    public BaseWrapper(C config, IWrapperListener wrapperListener) {
        this.config = config;
        this.wrapperListener = wrapperListener;
        init();
    }

    @Override
    public void onAuthInfo(String url) {
        wrapperListener.onAuthInfo(url);
    }

    @Override
    public void onAuthInfo(AppData appData) {
        wrapperListener.onAuthInfo(appData);
    }

    @Override
    public void onStateChanged(int currentState) {
        wrapperListener.onStateChanged(currentState);
    }

    @Override
    public void onLineChanged(LineChangeModel lineChangeModel) {
        wrapperListener.onLineChanged(lineChangeModel);
    }

    @Override
    public void onKickOff() {
        wrapperListener.onKickOff();
    }

    @Override
    public void onChatList(List<ChatMsg> chatModels) {
        wrapperListener.onChatList(chatModels);
    }

    @Override
    public void onOnLine(UserEnterRoom userEnterRoom) {
        wrapperListener.onOnLine(userEnterRoom);
    }

    @Override
    public void onClassroomState(String state) {
        wrapperListener.onClassroomState(state);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        wrapperListener.onError(errorInfo);
    }

    @Override
    public void onCourseUpdate(PPTInfo pptInfo) {
        wrapperListener.onCourseUpdate(pptInfo);
    }

    @Override
    public boolean onSignalData(String method, int sender, String params) {
        // The listener's answer is returned as is, so the player decides whether a signal counts
        // as handled.
        return wrapperListener.onSignalData(method, sender, params);
    }

    @Override
    public void onRemoteAudioFrame(String uid, byte[] data) {
        wrapperListener.onRemoteAudioFrame(uid, data);
    }

    @Override
    public void onRemoteVideoFrame(String userId, byte[] data, int width, int height) {
        wrapperListener.onRemoteVideoFrame(userId, data, width, height);
    }

    @Override
    public void onVideoOnline(String uid) {
        wrapperListener.onVideoOnline(uid);
    }

    @Override
    public void onVideoOffline(String uid) {
        wrapperListener.onVideoOffline(uid);
    }
}
