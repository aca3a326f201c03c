// Stand-in for Tencent iLive SDK's com.tencent.ilivesdk.ILiveSDK (served by no registry): keeps the
// app id it was started with, the event handlers and the room's audio controller.
package com.tencent.ilivesdk;

import android.content.Context;

import com.tencent.av.sdk.AVAudioCtrl;
import com.tencent.ilivesdk.adapter.CommonConstants;
import com.tencent.ilivesdk.listener.ILiveEventHandler;

import java.util.ArrayList;
import java.util.List;

public class ILiveSDK {
    private static final ILiveSDK INSTANCE = new ILiveSDK();
    private final List<ILiveEventHandler> handlers = new ArrayList<>();
    private final AudioEngine audioEngine = new AudioEngine();
    private Context context;
    private int appId;
    private int captureMode;
    private CommonConstants.E_ChannelMode channelMode;

    public static ILiveSDK getInstance() {
        return INSTANCE;
    }

    public void initSdk(Context context, int appId) {
        this.context = context;
        this.appId = appId;
    }

    /** The app id given to initSdk, 0 before. */
    public int getAppId() {
        return appId;
    }

    public void setCaptureMode(int mode) {
        captureMode = mode;
    }

    public void setChannelMode(CommonConstants.E_ChannelMode mode) {
        channelMode = mode;
    }

    public void addEventHandler(ILiveEventHandler handler) {
        handlers.add(handler);
    }

    public AudioEngine getAudioEngine() {
        return audioEngine;
    }

    /** The audio side of the engine: its controller exists while a room with audio is entered. */
    public static class AudioEngine {
        public AVAudioCtrl audioCtrl;

        public Object getAudioObj() {
            return audioCtrl;
        }
    }
}
