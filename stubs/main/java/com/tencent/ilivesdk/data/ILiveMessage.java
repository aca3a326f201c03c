// Stand-in for Tencent iLive SDK's com.tencent.ilivesdk.data.ILiveMessage (served by no registry):
// one IM message with its type, sender and peer (the group).
package com.tencent.ilivesdk.data;

public class ILiveMessage {
    public static final int ILIVE_CONVERSATION_GROUP = 2;
    public static final int ILIVE_MSG_TYPE_CUSTOM = 5;

    private final int msgType;
    private String sender;
    private String peer;

    public ILiveMessage(int msgType) {
        this.msgType = msgType;
    }

    public int getMsgType() {
        return msgType;
    }

    public int getConversationType() {
        return ILIVE_CONVERSATION_GROUP;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getPeer() {
        return peer;
    }

    public void setPeer(String peer) {
        this.peer = peer;
    }
}
