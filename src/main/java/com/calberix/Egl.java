/*
 * Creates one EGL base on construction, exposes its context, and releases it in destroy().
 */
package com.calberix;

import org.vkrtc.EglBase;

public class Egl {
    public final EglBase mEglBase = EglBase.create();

    public void destroy() {
        mEglBase.release();
    }

    public EglBase.Context getEglBaseContext() {
        return mEglBase.getEglBaseContext();
    }
}
