// Stand-in for Tencent iLive SDK's com.tencent.ilivesdk.data.msg.ILiveCustomMessage (served by no
// registry): a message of type 5 carrying the app's own bytes.
package com.tencent.ilivesdk.data.msg;

import com.tencent.ilivesdk.data.ILiveMessage;

public class ILiveCustomMessage extends ILiveMessage {
    private final byte[] data;
    private final String desc;

    public ILiveCustomMessage(byte[] data, String desc) {
        super(ILIVE_MSG_TYPE_CUSTOM);
        this.data = data;
        this.desc = desc;
    }

    public byte[] getData() {
        return data;
    }

    public String getDesc() {
        return desc;
    }
}
