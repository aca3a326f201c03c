package com.cyvonex.iscp.common;

import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * The thread an ISCP request runs on.
 */
public enum IscpSchedulerEnum {
    NEW;

    public Scheduler scheduler() {
        // Every worker of this scheduler runs on a thread of its own, so requests never share a
        // thread.
        return Schedulers.newThread();
    }
}
