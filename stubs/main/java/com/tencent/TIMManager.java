// Stand-in for Tencent IM SDK's com.tencent.TIMManager (served by no registry): the app only turns
// the SDK's usage reporting off.
package com.tencent;

public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();
    private boolean beaconReport = true;

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public void disableBeaconReport() {
        beaconReport = false;
    }
}
