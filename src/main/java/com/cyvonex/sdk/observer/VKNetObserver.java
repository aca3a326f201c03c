/*
 * Network observer that passes each link-state change and its info text to L.i and does nothing
 * else.
 */
package com.cyvonex.sdk.observer;

import com.cyvonex.chinook.INetworkObserver;
import com.cyvonex.chinook.LinkState;
import com.cyvonex.sdk.ppt.utils.L;

public class VKNetObserver extends INetworkObserver {

    @Override
    public void onConnectionState(LinkState linkState, String info) {
        L.i("onConnectionState:" + linkState + " " + info);
    }
}
