package com.cyvonex.fengxiao.host.engine;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.cyvonex.chinook.ChinookApi;
import com.cyvonex.chinook.CoreSdk;
import com.cyvonex.chinook.IApiObserver;
import com.cyvonex.chinook.IAppObserver;
import com.cyvonex.chinook.IAudioFrame;
import com.cyvonex.chinook.IAudioObserver;
import com.cyvonex.chinook.IEventLoop;
import com.cyvonex.chinook.ILog;
import com.cyvonex.chinook.INetworkObserver;
import com.cyvonex.chinook.IVideoFrame;
import com.cyvonex.chinook.IVideoObserver;
import com.cyvonex.chinook.SdkVendor;
import com.cyvonex.sdk.constant.Role;
import com.vellaLix.IRtcEngineEventHandler;
import com.vellaLix.RtcEngine;
import com.vellaLix.RtcEngineEnum;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host stand-in for libchinook, the native side of com.cyvonex.chinook.ChinookApi (served by no
 * registry). createChinookApi gives a plain Java engine: InitCoreSdk takes the room's auth info
 * from the query of the line URL (AUTHOR_URL) and reports it and the core state; enterClassroom
 * connects the signal and joins the room's channel on the in-house RTC engine (com.vellaLix, its
 * native side stood in by ShadowRtcEngineImpl); on the join it reports the room entered, the local
 * user entering and the first frame of the stream; bullet-screen messages sent go back to the room;
 * exitClassroom leaves the channel. Every request also reaches the viewer's CoreSdk. Callbacks come
 * on the main looper after the call that causes them, none after ReleaseCore.
 */
@Implements(ChinookApi.class)
public class ShadowChinookApi {

    @Implementation
    protected static ChinookApi createChinookApi(ILog log, IEventLoop eventLoop) {
        return new Engine(log);
    }

    public static class Engine extends ChinookApi implements IRtcEngineEventHandler {
        public static final String TAG = "chinook-standin";
        public static final int FRAME_WIDTH = 160;
        public static final int FRAME_HEIGHT = 120;

        private final Handler main = new Handler(Looper.getMainLooper());
        private final ILog log;
        private CoreSdk core;
        private IApiObserver api;
        private IAppObserver app;
        private IAudioObserver audio;
        private IVideoObserver video;
        private INetworkObserver net;
        public final JSONObject authInfo = new JSONObject();
        public RtcEngine rtc;
        public boolean released;

        Engine(ILog log) {
            this.log = log;
        }

        private void post(Runnable callback) {
            main.post(() -> {
                if (!released) callback.run();
            });
        }

        private static JSONObject json(String text) {
            try {
                return new JSONObject(text);
            } catch (JSONException e) {
                return new JSONObject();
            }
        }

        private static String json(Object... keysAndValues) {
            try {
                JSONObject o = new JSONObject();
                for (int i = 0; i < keysAndValues.length; i += 2) o.put((String) keysAndValues[i], keysAndValues[i + 1]);
                return o.toString();
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void InitCoreSdk(SdkVendor sdkVendor, String params) {
            log.info(TAG, "InitCoreSdk " + sdkVendor + " " + params);
            core.onCreate(params);
            JSONObject p = json(params);
            Uri url = Uri.parse(p.optString("AUTHOR_URL"));
            boolean authorized = url.getHost() != null;
            try {
                if (authorized) {
                    for (String name : url.getQueryParameterNames()) authInfo.put(name, url.getQueryParameter(name));
                }
                authInfo.put("line", p.optInt("LINE"));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            String fetched = json("success", true, "authInfo", authInfo);
            String state = json("bAudio", true, "bVideo", true, "bAuth", authorized);
            post(() -> {
                if (authorized) app.onRemoteAppData("AUTH_INFO_FETCHED", 0, fetched);
                api.onCoreInitState(state);
            });
        }

        @Override
        public void ReleaseCore(SdkVendor sdkVendor) {
            core.onRelease();
            released = true;
            if (rtc != null) {
                RtcEngine.destroy();
                rtc = null;
            }
        }

        @Override
        public void enterClassroom(String params) {
            core.onStart(params);
            post(() -> api.onClassroomState("CONNECT_SIGNAL_SUCCESS"));
            // One engine a session: one an earlier room left unreleased gives way.
            RtcEngine.destroy();
            rtc = RtcEngine.create(RuntimeEnvironment.getApplication(), "", this,
                    RtcEngineEnum.SRV_LINE_TYPE.VK_FENGXIAO, 0);
            rtc.joinChannel(authInfo.optString("accessToken"), authInfo.optString("roomId"), params,
                    authInfo.optString("userId"));
        }

        @Override
        public void exitClassroom() {
            core.onStop();
            if (rtc != null) {
                rtc.leaveChannel();
            } else {
                post(() -> api.onClassroomState("EXIT_ROOM_SUCCESS"));
            }
        }

        @Override
        public void onJoinChannelSuccess() {
            post(() -> {
                api.onClassroomState("ENTER_ROOM_SUCCESS");
                app.onRemoteAppData("USER_ROOM_ENTER", 0, json("uid", authInfo.optString("userId"),
                        "username", authInfo.optString("nickname"), "role", Role.STUDENT.type));
                video.onRemoteVideoFrame(authInfo.optString("userId"), new IVideoFrame(0, FRAME_WIDTH, FRAME_HEIGHT, 0, 0,
                        new byte[FRAME_WIDTH * FRAME_HEIGHT * 3 / 2]));
            });
        }

        @Override
        public void onLeaveChannelSuccess(String channel) {
            post(() -> api.onClassroomState("EXIT_ROOM_SUCCESS"));
        }

        @Override
        public void onUserJoined(String uid, int elapsed) {
        }

        @Override
        public void onUserOffline(String uid, int reason) {
        }

        @Override
        public void onFirstRemoteVideoDecoded(String uid, int width, int height, int elapsed) {
        }

        @Override
        public void onUserMuteAudio(int uid, boolean muted) {
        }

        @Override
        public void onUserMuteVideo(int uid, boolean muted) {
        }

        /**
         * A bullet-screen message goes to everyone in the room, the sender too.
         */
        @Override
        public void sendAppData(String dataInfo) {
            core.onSendAppData(dataInfo);
            JSONObject data = json(dataInfo);
            if ("SEND_BULLET_SREEN_MSG".equals(data.optString("cmd"))) {
                String chat = new JSONArray().put(json(json("msg", data.optString("msg"),
                        "uid", authInfo.optString("userId"), "username", authInfo.optString("nickname"),
                        "role", String.valueOf(Role.STUDENT.type),
                        "timestamp", String.valueOf(System.currentTimeMillis())))).toString();
                post(() -> app.onRemoteAppData("BULLET_SCREEN_MESSAGE", 0, chat));
            }
        }

        @Override
        public void setCoreSdk(CoreSdk sdk) {
            core = sdk;
        }

        @Override
        public void setAudioObserver(IAudioObserver obser) {
            audio = obser;
        }

        @Override
        public void setVideoObserver(IVideoObserver obser) {
            video = obser;
        }

        @Override
        public void setApiObserver(IApiObserver obser) {
            api = obser;
        }

        @Override
        public void setAppObserver(IAppObserver obser) {
            app = obser;
        }

        @Override
        public void setNetworkObserver(INetworkObserver obser) {
            net = obser;
        }

        @Override
        public void micCtrl(String params) {
            core.onMicCtrl(params);
        }

        @Override
        public void cameraCtrl(String params) {
            core.onCameraCtrl(params);
        }

        @Override
        public void speakerCtrl(String params) {
            core.onSpeakerCtrl(params);
        }

        @Override
        public void test(String params) {
        }

        @Override
        public void setAppStatus(String state) {
            core.onAppstatusChange(state);
        }

        @Override
        public void setNetworkStatus(String state) {
            core.onNetworkChange(state);
        }

        @Override
        public void sendAudioFrame(IAudioFrame frame) {
            core.onSendAudioFrame(frame);
        }

        @Override
        public void sendVideoFrame(int width, int height, int format, IVideoFrame frame) {
            core.onSendVideoFrame(width, height, format, frame);
        }
    }
}
