package com.cyvonex.fengxiao.host.engine;

import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vellaLix.RtcEngineEventHandler;
import com.vellaLix.RtcEngineImpl;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Host stand-in for libVipkRtcEngine, the native side of com.vellaLix.RtcEngineImpl (served by no
 * registry): each nativeInit makes an engine handle; joining a channel and leaving it are called
 * back on RtcEngineEventHandler's private methods, as the library does, on the main looper. The
 * other native calls keep their defaults (0, no-op).
 */
@Implements(RtcEngineImpl.class)
public class ShadowRtcEngineImpl {

    private static final Map<Long, String> channels = new HashMap<>();
    private static long lastHandle;

    @Implementation
    protected static synchronized long nativeInit(String appId, Context context, int type, int type2) {
        return ++lastHandle;
    }

    @Implementation
    protected static int nativeUnInit(long handle) {
        channels.remove(handle);
        return 0;
    }

    @Implementation
    protected static int nativeJoinChannel(String token, String channelName, String optionalInfo, String uid,
            long handle) {
        channels.put(handle, channelName);
        callBack("onJoinChannelSuccess_second", from(String.class, channelName), from(String.class, uid),
                from(int.class, 0));
        return 0;
    }

    @Implementation
    protected static int nativeLeaveChannel(long handle) {
        String channel = channels.remove(handle);
        if (channel != null) {
            callBack("onLeaveChannel", from(String.class, channel));
        }
        return 0;
    }

    private static void callBack(String method, ClassParameter<?>... args) {
        new Handler(Looper.getMainLooper()).post(
                () -> ReflectionHelpers.callInstanceMethod(new RtcEngineEventHandler(), method, args));
    }
}
