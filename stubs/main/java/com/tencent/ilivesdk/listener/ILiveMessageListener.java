// Stand-in for Tencent iLive SDK's com.tencent.ilivesdk.listener.ILiveMessageListener (served by no
// registry): told of each message of the entered room.
package com.tencent.ilivesdk.listener;

import com.tencent.ilivesdk.data.ILiveMessage;

public interface ILiveMessageListener {
    void onNewMessage(ILiveMessage message);
}
