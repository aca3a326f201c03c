// Stand-in for Tencent iLive SDK's quality data (served by no registry): what the room receives.
package com.tencent.ilivesdk.core;

public class ILiveQualityData {
    private final int recvKbps;

    public ILiveQualityData(int recvKbps) {
        this.recvKbps = recvKbps;
    }

    public int getRecvKbps() {
        return recvKbps;
    }
}
