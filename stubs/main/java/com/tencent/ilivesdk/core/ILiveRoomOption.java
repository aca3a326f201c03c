// Stand-in for Tencent iLive SDK's com.tencent.ilivesdk.core.ILiveRoomOption (served by no
// registry): how a room is entered (role, audio and video) and who hears about its audio and video.
package com.tencent.ilivesdk.core;

import com.tencent.av.sdk.AVView;

public class ILiveRoomOption {
    public interface onRequestViewListener {
        void onComplete(String[] identifierList, AVView[] viewList, int count, int code, String msg);
    }

    public interface onAudioInitCompletedListener {
        void onAudioInitCompleted();
    }

    String role;
    boolean av;
    onRequestViewListener requestViewListener;
    onAudioInitCompletedListener audioInitListener;

    public ILiveRoomOption controlRole(String role) {
        this.role = role;
        return this;
    }

    /** Whether the room's audio and video are opened, or only its messages. */
    public ILiveRoomOption avSupport(boolean av) {
        this.av = av;
        return this;
    }

    public ILiveRoomOption setRequestViewListener(onRequestViewListener listener) {
        requestViewListener = listener;
        return this;
    }

    public ILiveRoomOption setAudioInitCompletedListener(onAudioInitCompletedListener listener) {
        audioInitListener = listener;
        return this;
    }
}
