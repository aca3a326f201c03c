package com.cyvonex.sdk.wrapper;

import com.cyvonex.sdk.chinook.ChinookWrapper;
import com.cyvonex.sdk.config.LiveConfig;

/**
 * Every vendor is reached through the chinook core, which takes the vendor from the config.
 */
public class WrapperFactory {

    public static ISdkWrapper createWrapper(LiveConfig config, IWrapperListener listener) {
        // Every config yields a ChinookWrapper, whatever its vendor number.
        return new ChinookWrapper(config, listener);
    }
}
