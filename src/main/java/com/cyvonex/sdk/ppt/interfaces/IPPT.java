/*
 * Contract for a PPT component that takes PPTInfo updates, accepts a tracker and retrieve
 * listener, and is released.
 */
package com.cyvonex.sdk.ppt.interfaces;

import com.cyvonex.sdk.ppt.model.PPTInfo;
import com.cyvonex.sdk.ppt.tracker.ITracker;

public interface IPPT {

    void update(PPTInfo info);

    void setTracker(ITracker tracker);

    void setRetrieveStatusListener(RetrieveStatusListener retrieveStatusListener);

    void release();
}
