/*
 * Receives core API callbacks and passes the ones it acts on to the single IChinookWrapperListener
 * set through setChinookListener. Microphone, camera and speaker control responses are only
 * logged. The core init state becomes either state 2 or a room load error. Every classroom state
 * string is passed on unchanged before it is compared with the known state constants. The listener
 * must be set before onCoreInitState or onClassroomState runs, since both call it without a null
 * check.
 */
package com.cyvonex.sdk.observer;

import android.text.TextUtils;

import com.cyvonex.chinook.IApiObserver;
import com.cyvonex.sdk.chinook.IChinookWrapperListener;
import com.cyvonex.sdk.model.ErrorInfo;
import com.cyvonex.sdk.ppt.utils.L;

import org.json.JSONException;
import org.json.JSONObject;

public class VKAPiObserver extends IApiObserver  implements IChinookListener {


    /**
     * Classroom state values used as case labels in onClassroomState. Several values differ from
     * their constant names: kCYVONEX_ENTER_ROOM_SUCCESS is "ENTER_ROOM_SUCCESS", for example.
     * Compare incoming states with the constants, not with strings guessed from the names.
     */
    public static final String kCYVONEX_CORE_STATUS = "CYVONEX_CORE_STATUS";
    public static final String kCYVONEX_CONNECT_SIGNAL_SUCCESS = "CONNECT_SIGNAL_SUCCESS";
    public static final String kCYVONEX_CLOSE_SIGNAL = "SIGNAL_CLOSED";

    public static final String kCYVONEX_ENTER_ROOM_FAIL = "CYVONEX_ENTER_ROOM_FAIL";
    public static final String kCYVONEX_ENTER_ROOM_FAIL_OPT = "CYVONEX_ENTER_ROOM_FAIL_OPT";
    public static final String kCYVONEX_ENTER_ROOM_FAIL_RETURN_FALSE = "CYVONEX_ENTER_ROOM_FAIL_RETURN_FALSE";
    public static final String kCYVONEX_ENTER_ROOM_FAIL_AUTH_ERROR = "CYVONEX_ENTER_ROOM_FAIL_AUTH_ERROR";
    public static final String kCYVONEX_ENTER_ROOM_FAIL_HTTP_ERR = "CYVONEX_ENTER_ROOM_FAIL_HTTP_ERR";
    public static final String kCYVONEX_ENTER_ROOM_FAIL_NOT_BEGIN = "CYVONEX_ENTER_ROOM_FAIL_NOT_BEGIN";
    public static final String kCYVONEX_ENTER_ROOM_FAIL_CAN_WATCH_PLAYBACK = "CYVONEX_ENTER_ROOM_FAIL_CAN_WATCH_PLAYBACK";
    public static final String kCYVONEX_ENTER_ROOM_FAIL_NO_ONE_TO_LIVE = "CYVONEX_ENTER_ROOM_FAIL_NO_ONE_TO_LIVE";
    public static final String kCYVONEX_ENTER_ROOM_FAIL_PLAYBACK_CONVERSION_FAILED = "CYVONEX_ENTER_ROOM_FAIL_PLAYBACK_CONVERSION_FAILED";
    public static final String kCYVONEX_ENTER_ROOM_FAIL_PLAYBACK_CONVERSION = "CYVONEX_ENTER_ROOM_FAIL_PLAYBACK_CONVERSION";

    public static final String kCYVONEX_ENTER_ROOM_SUCCESS = "ENTER_ROOM_SUCCESS";
    public static final String kCYVONEX_SERVER_SELECTION_FAIL = "SELECT_SERVER_FAIL";
    public static final String kCYVONEX_SERVER_SELECTION_SUCCESS = "SELECT_SERVER_SUCCESS";
    public static final String kCYVONEX_EXIT_ROOM_SUCCESS = "EXIT_ROOM_SUCCESS";


    public static final String kCYVONEX_KICK_Off = "kCYVONEX_KICK_Off";

    public static final String kCYVONEX_GET_FIRST_AUDIO = "kCYVONEX_GET_FIRST_AUDIO";

    /**
     * The only listener that receives init states, load errors and classroom states;
     * setChinookListener replaces it rather than adding a second one.
     */
    public IChinookWrapperListener observer;

    @Override
    public void setChinookListener(IChinookWrapperListener observer) {
        this.observer = observer;
    }

    @Override
    public void onMicCtrlResponse(String appData) {
        // Control responses are written to the log and never reach the listener.
        L.i("onMicCtrlResponse:" + appData);
    }

    @Override
    public void onCameraCtrlResponse(String appData) {
        L.i("onCameraCtrlResponse:" + appData);
    }

    @Override
    public void onSpeakerCtrlResponse(String appData) {
        L.i("onSpeakerCtrlResponse:" + appData);
    }

    @Override
    public void onCoreInitState(String appData) {
        L.i("onCoreInitState" + appData);
        // An empty payload, or an InitState {bAudio, bVideo, bAuth} whose auth did not fail,
        // reports state 2; a failed auth is reported as a room load error. A payload that is not
        // JSON is only logged.
        if (TextUtils.isEmpty(appData)) {
            observer.onStateChanged(2);
            return;
        }
        try {
            // optBoolean defaults to true. So {"bAudio":true,"bVideo":true} with no bAuth gives
            // state 2, while {"bAuth":false} gives ERROR_LOAD_ROOM carrying the whole payload.
            if (new JSONObject(appData).optBoolean("bAuth", true)) {
                observer.onStateChanged(2);
            } else {
                observer.onError(ErrorInfo.create(ErrorInfo.ERROR_LOAD_ROOM, appData));
            }
        } catch (JSONException e) {
            // A malformed payload reaches neither the listener's state callback nor its error
            // callback.
            e.printStackTrace();
        }
    }

    @Override
    public void onClassroomState(String appData) {
        L.i("onClassroomState:" + appData);
        // The listener receives each state string before the switch, whatever its value, including
        // strings that match no case.
        observer.onClassroomState(appData);
        switch (appData) {
            case kCYVONEX_CLOSE_SIGNAL:
                break;
            case kCYVONEX_CONNECT_SIGNAL_SUCCESS:
                break;
            case kCYVONEX_ENTER_ROOM_FAIL:
                break;
            case kCYVONEX_ENTER_ROOM_FAIL_OPT:
                break;
            case kCYVONEX_ENTER_ROOM_FAIL_RETURN_FALSE:
                break;
            case kCYVONEX_ENTER_ROOM_FAIL_AUTH_ERROR:
                break;
            case kCYVONEX_ENTER_ROOM_FAIL_HTTP_ERR:
                break;
            case kCYVONEX_ENTER_ROOM_FAIL_NOT_BEGIN:
                break;
            case kCYVONEX_ENTER_ROOM_FAIL_CAN_WATCH_PLAYBACK:
                break;
            case kCYVONEX_ENTER_ROOM_FAIL_NO_ONE_TO_LIVE:
                break;
            case kCYVONEX_ENTER_ROOM_FAIL_PLAYBACK_CONVERSION_FAILED:
                break;
            case kCYVONEX_ENTER_ROOM_FAIL_PLAYBACK_CONVERSION:
                break;
            case kCYVONEX_ENTER_ROOM_SUCCESS:
                break;
            case kCYVONEX_SERVER_SELECTION_FAIL:
                break;
            case kCYVONEX_SERVER_SELECTION_SUCCESS:
                break;
            case kCYVONEX_EXIT_ROOM_SUCCESS:
                break;
            case kCYVONEX_CORE_STATUS:
                break;

        }
    }
}
