// Stand-in for Tencent iLive SDK's com.tencent.ilivesdk.core.ILiveRoomConfig (served by no
// registry): where the messages of the entered room go.
package com.tencent.ilivesdk.core;

import com.tencent.ilivesdk.listener.ILiveMessageListener;

public class ILiveRoomConfig {
    ILiveMessageListener messageListener;

    public ILiveRoomConfig setRoomMsgListener(ILiveMessageListener listener) {
        messageListener = listener;
        return this;
    }
}
