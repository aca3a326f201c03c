// Stand-in for Tencent iLive SDK's com.tencent.ilivesdk.adapter.CommonConstants (served by no
// registry): the channel a room's messages travel on.
package com.tencent.ilivesdk.adapter;

public class CommonConstants {
    public enum E_ChannelMode {
        E_ChannelIMSDK
    }
}
