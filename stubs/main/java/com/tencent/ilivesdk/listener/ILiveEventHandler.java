// Stand-in for Tencent iLive SDK's com.tencent.ilivesdk.listener.ILiveEventHandler (served by no
// registry): told of room events; each does nothing unless overridden.
package com.tencent.ilivesdk.listener;

public class ILiveEventHandler {
    public void onGroupDisband(int roomId, String groupId) {
    }
}
