/*
 * Each kind of room event has its own method, so an implementer handles app data, events, chat,
 * entries, classroom state and errors separately.
 */
package com.cyvonex.sdk.interfaces;

import com.cyvonex.sdk.model.AppData;
import com.cyvonex.sdk.model.ChatMsg;
import com.cyvonex.sdk.model.ErrorInfo;
import com.cyvonex.sdk.model.sig.UserEnterRoom;

import java.util.List;

/**
 * Room events handed to the user layer.
 */
public interface ILiveCallback {

    void onAppDataCallback(AppData appData);

    /**
     * 100 kicked off, 101 line changed.
     */
    void onEvent(int eventType);

    /**
     * Chat arrives as a list, so several messages can come in one call.
     */
    void onChatListCallback(List<ChatMsg> chatMsgList);

    void onUserRoomEnter(UserEnterRoom userEnterRoom);

    void onClassroomState(String state);

    void onError(ErrorInfo errorInfo);
}
