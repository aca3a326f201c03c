/*
 * Turns signal messages from the core into typed listener callbacks. onRemoteAppData first offers
 * each message to the listener's onSignalData. If that returns false, it looks up the type string
 * in a map built once in the constructor. The map binds each type to a private handler taking
 * (int, String), found by name through reflection. Most handlers decode the JSON payload, some
 * forward it raw. They pass users, chat lists, errors or PPTInfo board updates to the single
 * listener set by setChinookListener, which must be set before the first message arrives.
 */
package com.cyvonex.sdk.observer;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyvonex.chinook.IAppObserver;
import com.cyvonex.sdk.chinook.IChinookWrapperListener;
import com.cyvonex.sdk.model.AppData;
import com.cyvonex.sdk.model.ChatMsg;
import com.cyvonex.sdk.model.ErrorInfo;
import com.cyvonex.sdk.model.SigCourseInfo;
import com.cyvonex.sdk.model.sig.LineChangeModel;
import com.cyvonex.sdk.model.sig.UserEnterRoom;
import com.cyvonex.sdk.ppt.model.PPTInfo;
import com.cyvonex.sdk.ppt.utils.GsonUtils;
import com.cyvonex.sdk.ppt.utils.L;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VKAppObserver extends IAppObserver implements IChinookListener {
    /**
     * Signal type strings. The constructor registers handlers with the same literal values rather
     * than with these constants, so changing a value here does not change routing.
     */
    public static final String kCYVONEX_CMD_CAPTURE_DEVICE_LIST = "CAPTURE_DEVICE_LIST";
    public static final String kCYVONEX_CMD_ALLOW_CHAT = "USER_CHAT_ALLOW";
    public static final String kCYVONEX_CMD_DENY_CHAT = "USER_CHAT_DENY";
    public static final String kCYVONEX_CMD_CHAT = "CHAT_MESSAGE";
    public static final String BULLET_SCREEN_MESSAGE = "BULLET_SCREEN_MESSAGE";

    public static final String kCYVONEX_CMD_MIC_ON_AIR = "AUDIO_RECORD_READY";
    public static final String kCYVONEX_CMD_CAMERA_ON_AIR = "VIDEO_RECORD_READY";

    public static final String kCYVONEX_CMD_MICPHONE_OPEN = "CAPTURE_MICPHONE_OPEN";
    public static final String kCYVONEX_CMD_MICPHONE_OPEN_ERROR = "CAPTURE_MICPHONE_OPEN_ERROR";
    public static final String kCYVONEX_CMD_MICPHONE_CLOSE = "CAPTURE_MICPHONE_CLOSE";
    public static final String kCYVONEX_CMD_MICPHONE_RECORD = "CAPTURE_MICPHONE_RECORD";
    public static final String kCYVONEX_CMD_MICPHONE_RECORD_ERROR = "CAPTURE_MICPHONE_RECORD_ERROR";
    public static final String kCYVONEX_CMD_MICPHONE_PREVIEW = "CAPTURE_AUDIO_PREVIEW_DATA";
    public static final String kCYVONEX_CMD_MICPHONE_SETTING = "CAPTURE_AUDIO_SETTING_DATA";

    public static final String kCYVONEX_CMD_CAMERA_OPEN = "CAPTURE_CAMEAR_OPEN";
    public static final String kCYVONEX_CMD_CAMERA_OPEN_ERROR = "CAPTURE_CAMEAR_OPEN_ERROR";
    public static final String kCYVONEX_CMD_CAMERA_CLOSE = "CAPTURE_CAMEAR_CLOSE";
    public static final String kCYVONEX_CMD_CAMERA_RECORD = "CAPTURE_CAMEAR_CORED";
    public static final String kCYVONEX_CMD_CAMERA_RECORD_ERROR = "CAPTURE_CAMEAR_CORED_ERROR";
    public static final String kCYVONEX_CMD_CAMERA_PREVIEW = "CAPTURE_VIDEO_PREVIEW_DATA";
    public static final String kCYVONEX_CMD_CAMERA_SETTING = "CAPTURE_VIDEO_SETTING_DATA";
    public static final String kCYVONEX_CMD_CAMERA_REMOTE = "CAPTURE_VIDEO_REMOTE_DATA";

    public static final String kCYVONEX_CMD_ONLINE = "USER_ROOM_ENTER";
    public static final String kCYVONEX_CMD_KICKOFF = "USER_ROOM_KICKOFF";
    public static final String kCYVONEX_CMD_OFFLINE = "USER_ROOM_EXIT";
    public static final String kCYVONEX_CMD_INIT_PRESENTATION = "BOARD_PPT_PRESENTATION";
    public static final String kCYVONEX_CMD_CHANGED_PRESENTATION = "BOARD_PPT_PRESENTATION_CHANGED";
    public static final String kCYVONEX_CMD_PRESENTSLIDECHANGE = "BOARD_PPT_SLIDE_CHANGE";

    public static final String kCYVONEX_CMD_DRAWLINE = "BOARD_PPT_DRAW_LINE";
    public static final String kCYVONEX_CMD_DRAWTEXT = "BOARD_PPT_DRAW_TEXT";
    public static final String kCYVONEX_CMD_USEREVN = "USER_ROOM_EVN";
    public static final String kCYVONEX_CMD_REMOTEJS = "SIGNAL_JSON";
    public static final String kCYVONEX_CMD_STATUSSET = "BOARD_PPT_STATUSSET";
    public static final String kCYVONEX_CMD_BROADCAST = "BOARD_PPT_BROADCAST";
    public static final String kCYVONEX_CMD_BROADCASTEVENT = "BOARD_PPT_BROADCAST_EVENT";
    public static final String kCYVONEX_CMD_RETRIEVESTATUS = "BOARD_PPT_RETRIEVE_STATUS";
    public static final String kCYVONEX_CMD_AUTHINFO_FETCHED = "AUTH_INFO_FETCHED";
    public static final String kCYVONEX_CMD_TEACHER_INFIO = "TEACHER_ROOM_ENTER";
    public static final String kCYVONEX_CMD_ONLINE_USER_COUNT = "USER_ROOM_COUNT";
    public static final String kCYVONEX_CMD_PRESENTCLEAR = "BOARD_PPT_CLEAR";
    public static final String kCYVONEX_CMD_PRESENTSLIDESCROLL = "BOARD_PPT_SLIDE_SCROLL";
    public static final String kCYVONEX_CMD_RAISE_HAND = "USER_HAND_RAISE";
    public static final String kCYVONEX_CMD_DOWN_HAND = "USER_HAND_DOWN";
    public static final String kCYVONEX_CMD_LINE_CHANGED = "LINE_CHANGED";
    public static final String kCYVONEX_CMD_SIGNAL_ERROR = "SIGNAL_ERROR";

    public static final String kCYVONEX_CMD_STOP_PLAY_VIDEO_STREAM = "VIDEO_PLAY_STOP";
    public static final String kCYVONEX_CMD_START_PLAY_VIDEO_STREAM = "VIDEO_PLAY_START";

    public static final String kCYVONEX_CMD_STOP_RECORD_VIDEO_STREAM = "VIDEO_RECORD_STOP";
    public static final String kCYVONEX_CMD_START_RECORD_VIDEO_STREAM = "VIDEO_RECORD_START";
    public static final String kCYVONEX_CMD_STOP_PLAY_AUDIO_STREAM = "AUDIO_PLAY_STOP";
    public static final String kCYVONEX_CMD_START_PLAY_AUDIO_STREAM = "AUDIO_PLAY_START";
    public static final String kCYVONEX_CMD_STOP_RECORD_AUDIO_STREAM = "AUDIO_RECORD_STOP";
    public static final String kCYVONEX_CMD_START_RECORD_AUDIO_STREAM = "AUDIO_RECORD_START";

    /**
     * No handler is registered for the network state types, so messages of these types are dropped
     * once the listener's onSignalData declines them.
     */
    public static final String kCYVONEX_CMD_SIGNALSTREAM_NETWORK_CONNECTION = "NETWORK_SIGNAL_CONNECTING";
    public static final String kCYVONEX_CMD_VIDEOSTREAM_NETWORK_CONNECTION = "NETWORK_VIDEO_CONNECTING";
    public static final String kCYVONEX_CMD_AUDIOSTREAM_NETWORK_CONNECTION = "NETWORK_AUDIO_CONNECTING";

    public static final String kCYVONEX_CMD_SIGNALSTREAM_NETWORK_CONNETED = "NETWORK_SIGNAL_CONNECTED";
    public static final String kCYVONEX_CMD_VIDEOSTREAM_NETWORK_CONNETED = "NETWORK_VIDEO_CONNECTED";
    public static final String kCYVONEX_CMD_AUDIOSTREAM_NETWORK_CONNETED = "NETWORK_AUDIO_CONNECTED";

    public static final String kCYVONEX_CMD_SIGNALSTREAM_NETWORK_UNCONNECT = "NETWORK_SIGNAL_DISCONNECT";
    public static final String kCYVONEX_CMD_VIDEOSTREAM_NETWORK_UNCONNECT = "NETWORK_VIDEO_DISCONNECT";
    public static final String kCYVONEX_CMD_AUDIOSTREAM_NETWORK_UNCONNECT = "NETWORK_AUDIO_DISCONNECT";

    public static final String kCYVONEX_CMD_SEND_PING_AUDIO = "NETWORK_AUDIO_SEND_PING";
    public static final String kCYVONEX_CMD_SEND_PING_VIDEO = "NETWORK_VIDEO_SEND_PING";


    /**
     * Receives every decoded event; onRemoteAppData and the handlers use it without a null check.
     */
    public IChinookWrapperListener observer;


    /**
     * Maps a signal type to its handler. An entry is null when methodFromString found no method of
     * that name, and onRemoteAppData then drops the message.
     */
    public Map<String, Method> methods = new HashMap<String, Method>();
    /**
     * Gson needs the full generic type List<ChatMsg> to build ChatMsg elements; a raw List class
     * would give it no element type.
     */
    public Type ChatMsgType;

    /**
     * Two types can share one handler: chat and bullet-screen messages both go to onChat, and
     * VIDEO_PLAY_START and VIDEO_RECORD_READY both go to onVideoOnline. Renaming a handler without
     * updating its string here leaves a null entry, which shows only as a stack trace printed at
     * construction.
     */
    public VKAppObserver() {
        super();
        // Signal types are dispatched by reflection to the handler methods named here
        this.methods.put("USER_ROOM_ENTER", this.methodFromString("onOnLine"));
        this.methods.put("USER_ROOM_KICKOFF", this.methodFromString("onKickOff"));
        this.methods.put("USER_ROOM_EXIT", this.methodFromString("onOffLine"));
        this.methods.put("AUTH_INFO_FETCHED", this.methodFromString("onAuthInfo"));
        this.methods.put("CHAT_MESSAGE", this.methodFromString("onChat"));
        this.methods.put("BULLET_SCREEN_MESSAGE", this.methodFromString("onChat"));
        this.methods.put("TEACHER_ROOM_ENTER", this.methodFromString("onTeacherInfo"));
        this.methods.put("BOARD_PPT_PRESENTATION", this.methodFromString("onInitPresentation"));
        this.methods.put("BOARD_PPT_PRESENTATION_CHANGED", this.methodFromString("onChangePresentation"));
        this.methods.put("BOARD_PPT_SLIDE_CHANGE", this.methodFromString("onPresentSlideChange"));
        this.methods.put("BOARD_PPT_DRAW_LINE", this.methodFromString("onDrawLine"));

        this.methods.put("BOARD_PPT_SLIDE_SCROLL", this.methodFromString("pptScroll"));
        this.methods.put("BOARD_PPT_CLEAR", this.methodFromString("onPresentClear"));
        this.methods.put("USER_ROOM_EVN", this.methodFromString("onUserEnv"));
        this.methods.put("SIGNAL_JSON", this.methodFromString("onRemoteJs"));
        this.methods.put("BOARD_PPT_STATUSSET", this.methodFromString("onStatusSet"));
        this.methods.put("BOARD_PPT_RETRIEVE_STATUS", this.methodFromString("onRetrieveStatus"));
        this.methods.put("BOARD_PPT_BROADCAST_EVENT", this.methodFromString("onBroadCastEvent"));

        this.methods.put("LINE_CHANGED", this.methodFromString("onLineChanged"));
        this.methods.put("SIGNAL_ERROR", this.methodFromString("onSignalError"));

        this.methods.put("VIDEO_PLAY_START", this.methodFromString("onVideoOnline"));
        this.methods.put("VIDEO_RECORD_READY", this.methodFromString("onVideoOnline"));

        this.methods.put("VIDEO_PLAY_STOP", this.methodFromString("onVideoOffline"));

        this.methods.put("VKDC_STATUS", this.methodFromString("onVkDynamicSlideInfo"));
        this.methods.put("VKDC_SERVER_ACK", this.methodFromString("onVkdcServerAck"));

        this.methods.put("fetch_client_fail", this.methodFromString("onFetchCLientFail"));

        ChatMsgType = new TypeToken<List<ChatMsg>>() {
        }.getType();
    }

    /**
     * Looks up a method declared on the runtime class with exactly the parameters (int, String).
     * Any other signature, an inherited method or a missing name gives null after the stack trace
     * is printed.
     */
    private Method methodFromString(String str) {
        Method method = null;
        try {
            method = getClass().getDeclaredMethod(str, int.class, String.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return method;
    }

    @Override
    public void onRemoteAppData(String dataType, int isArray, String appData) {
        // The listener gets first refusal. Returning true marks the message as consumed and skips
        // all local handling, including the log line.
        if (this.observer.onSignalData(dataType, isArray, appData)) {
            return;
        }
        // BOARD_PPT_BROADCAST is dropped here, unlike BOARD_PPT_BROADCAST_EVENT, which reaches
        // onBroadCastEvent.
        if ("BOARD_PPT_BROADCAST".equals(dataType)) {
            return;
        }
        L.i("onRemoteAppData----" + dataType + "----appdata:" + appData);
        Method method = this.methods.get(dataType);
        if (method == null) {
            return;
        }
        try {
            // Invoking from inside this class passes the access check for private handlers without
            // setAccessible. An exception thrown inside a handler arrives wrapped in
            // InvocationTargetException and is only printed, so the caller never sees a handler
            // failure.
            method.invoke(this, isArray, appData);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    private void onOnLine(int type, String appData) {
        // Gson fills the UserEnterRoom fields whose names match payload keys, such as uid,
        // username and role; keys with no matching field are ignored.
        UserEnterRoom userEnterRoom = GsonUtils.getGson().fromJson(appData, UserEnterRoom.class);
        observer.onOnLine(userEnterRoom);
    }


    private void onOffLine(int type, String appData) {

    }

    private void onUserEnv(int type, String appData) {

    }

    private void onRemoteJs(int type, String appData) {

    }

    private void onTeacherInfo(int type, String appData) {

    }

    private void onAuthInfo(int type, String appData) {
        // The listener gets the raw JSON first and then the same data parsed into AppData, through
        // the two onAuthInfo overloads.
        AppData parsedAppData = new Gson().fromJson(appData, AppData.class);
        observer.onAuthInfo(appData);
        observer.onAuthInfo(parsedAppData);
    }


    private void onChat(int type, String appData) {
        // The payload is expected to be a JSON array of chat messages; bullet-screen messages take
        // the same path and give the same list callback.
        List chatMsgList = GsonUtils.getGson().fromJson(appData, ChatMsgType);
        observer.onChatList(chatMsgList);
    }

    private void onFetchCLientFail(int type, String appData) {
        // The payload text is passed unchanged as the detail of an ERROR_FETCH_CLIENT error.
        ErrorInfo errorInfo = ErrorInfo.create(ErrorInfo.ERROR_FETCH_CLIENT, appData);
        observer.onError(errorInfo);
    }

    private void onInitPresentation(int type, String sigCourseInfo) {

        SigCourseInfo info = GsonUtils.getGson().fromJson(sigCourseInfo, SigCourseInfo.class);

        // A presentation without a uuid produces no update at all.
        if (TextUtils.isEmpty(info.uuid)) {
            return;
        }

        // A positive slideCount selects a paged deck: slideCount 12 and currentPage 3 give a
        // TYPE_INIT update with 12 slides, page 3 and the deck id. A count of zero or less selects
        // a dynamic deck, described only by uuid and slideUrl.
        if (info.slideCount > 0) {
            PPTInfo pptInfo = PPTInfo.create(PPTInfo.TYPE_INIT);
            pptInfo.setUUID(info.uuid);
            pptInfo.setSlideCount(info.slideCount);
            pptInfo.pageId = info.currentPage;
            pptInfo.pptId = info.id;
            observer.onCourseUpdate(pptInfo);
        } else {
            // The dynamic branch sets uuid directly rather than through setUUID, and sends no
            // slide count or page.
            PPTInfo pptInfo = PPTInfo.create(PPTInfo.TYPE_DYNIMIC_INIT);
            pptInfo.uuid = info.uuid;
            pptInfo.slideUrl = info.slideUrl;
            observer.onCourseUpdate(pptInfo);
        }
    }

    private void onChangePresentation(int type, String sigCourseInfo) {
        // A changed presentation is handled exactly like the first one, so the listener cannot
        // tell them apart by update type.
        onInitPresentation(type, sigCourseInfo);
    }

    private void onPresentSlideChange(int type, String sigCourseInfo) {
        PPTInfo pptInfo = PPTInfo.create(PPTInfo.TYPE_SLIDE_CHANGE);
        // The new page index is stored through setSlideCount. If the payload decodes to null, the
        // update is still sent, without it.
        SigCourseInfo.SlideChange slideChange = GsonUtils.getGson().fromJson(sigCourseInfo, SigCourseInfo.SlideChange.class);
        if (slideChange != null) {
            pptInfo.setSlideCount(slideChange.pageindex);
        }
        observer.onCourseUpdate(pptInfo);
    }

    private void onDrawLine(int type, String sigCourseInfo) {
        SigCourseInfo.DrawLine line = GsonUtils.getGson().fromJson(sigCourseInfo, SigCourseInfo.DrawLine.class);
        PPTInfo pptInfo = PPTInfo.create(PPTInfo.TYPE_LINES);

        // Each message carries one stroke: the drawer's uid, its colour and its path are passed on
        // as decoded.
        pptInfo.setLines(line.uid, line.LINECOLOR, line.PATH);
        observer.onCourseUpdate(pptInfo);
    }

    private void pptScroll(int type, String sigCourseInfo) {
        SigCourseInfo.SlideScroll scroll = GsonUtils.getGson().fromJson(sigCourseInfo, SigCourseInfo.SlideScroll.class);
        PPTInfo pptInfo = PPTInfo.create(PPTInfo.TYPE_SCROLL);
        // The scroll offset is copied unchanged into scrolledHeight.
        pptInfo.scrolledHeight = scroll.scroll;
        observer.onCourseUpdate(pptInfo);
    }

    private void onPresentClear(int type, String sigCourseInfo) {
        // The payload is ignored; a clear carries no data.
        PPTInfo pptInfo = PPTInfo.create(PPTInfo.TYPE_CLEAN);
        observer.onCourseUpdate(pptInfo);
    }

    private void onStatusSet(int type, String sigCourseInfo) {
        L.i("js", "onStatusSet:" + sigCourseInfo);
        // Status-set and broadcast-event messages both become TYPE_DYNIMIC_STATUS_SET updates
        // carrying the raw JSON, so the receiver handles them the same way.
        PPTInfo pptInfo = PPTInfo.create(PPTInfo.TYPE_DYNIMIC_STATUS_SET);
        pptInfo.courseJs = sigCourseInfo;
        observer.onCourseUpdate(pptInfo);
    }

    private void onBroadCastEvent(int type, String sigCourseInfo) {
        PPTInfo pptInfo = PPTInfo.create(PPTInfo.TYPE_DYNIMIC_STATUS_SET);
        pptInfo.courseJs = sigCourseInfo;
        L.i("js", "onBroadCastEvent:" + sigCourseInfo);
        observer.onCourseUpdate(pptInfo);
    }

    private void onRetrieveStatus(int type, String sigCourseInfo) {
        L.i("js", "onRetrieveStatus:" + sigCourseInfo);
        // Carries the raw retrieve-status JSON in courseJs under its own update type.
        PPTInfo pptInfo = PPTInfo.create(PPTInfo.TYPE_DYNIMIC_STATUS_RETRIVES);
        pptInfo.courseJs = sigCourseInfo;
        observer.onCourseUpdate(pptInfo);
    }

    private void onKickOff(int type, String appData) {
        // The payload is only logged; the listener's onKickOff takes no arguments.
        Log.e("信令 onKickOff:", type + ":" + appData);
        observer.onKickOff();
    }

    private void onLineChanged(int type, String appData) {
        // Decodes into LineChangeModel's action and line fields.
        LineChangeModel lineChangeModel = GsonUtils.getGson().fromJson(appData, LineChangeModel.class);
        observer.onLineChanged(lineChangeModel);
    }

    private void onSignalError(int type, String json) {
        // Signal errors are reported under ERROR_SIG_ERROR, with the raw JSON as the error detail.
        ErrorInfo errorInfo = ErrorInfo.create(ErrorInfo.ERROR_SIG_ERROR, json);
        observer.onError(errorInfo);
    }

    private void onVideoOnline(int type, String appData) {
        try {
            JSONObject jsonObject = new JSONObject(appData);
            // getString throws when uid is absent, so the listener is called only for payloads
            // that have it. {"uid":"42"} gives onVideoOnline("42"); other payloads are only
            // printed.
            String teacherUid = jsonObject.getString("uid");
            observer.onVideoOnline(teacherUid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void onVideoOffline(int type, String appData) {
        try {
            JSONObject jsonObject = new JSONObject(appData);
            // Same rule as onVideoOnline: a payload without a uid key produces no callback.
            String teacherUid = jsonObject.getString("uid");
            observer.onVideoOffline(teacherUid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setChinookListener(IChinookWrapperListener observer) {
        this.observer = observer;
    }


    private void onVkDynamicSlideInfo(int type, String appData) {
        String msg = null;
        try {
            JSONObject jsonObject = new JSONObject(appData);
            // Only the inner msg string is forwarded. Unlike in the video handlers, a parse
            // failure still sends the update, with courseJs left null.
            msg = jsonObject.getString("msg");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        PPTInfo pptInfo = PPTInfo.create(PPTInfo.TYPE_DYNIMIC_DATA);
        pptInfo.courseJs = msg;
        observer.onCourseUpdate(pptInfo);
    }

    private void onVkdcServerAck(int type, String appData) {
        PPTInfo pptInfo = PPTInfo.create(PPTInfo.TYPE_DYNIMIC_DATA_ACK);
        // Unlike VKDC_STATUS, the acknowledgement is forwarded as the whole payload.
        pptInfo.courseJs = appData;
        observer.onCourseUpdate(pptInfo);
    }

    /**
     * These values match the VKDC keys registered in the constructor.
     */
    public static final String CYVONEX_CMD_VKDC_STATUS = "VKDC_STATUS";
    public static final String CYVONEX_CMD_VKDC_SERVER_ACK = "VKDC_SERVER_ACK";

}
