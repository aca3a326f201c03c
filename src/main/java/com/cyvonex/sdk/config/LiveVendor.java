package com.cyvonex.sdk.config;

import com.cyvonex.chinook.SdkVendor;

/**
 * The vendor number of a config is the ordinal of its SdkVendor (0 DBY, 1 CYVONEX, 2 TENCENT, 3 AGORA).
 */
public class LiveVendor {

    public static SdkVendor getVendor(int liveVendor) {
        return SdkVendor.values()[liveVendor];
    }
}
