/*
 * onCreate receives the Application itself, and the memory-trim, low-memory and
 * configuration-change callbacks come from the inherited ComponentCallbacks2.
 */
package com.cyvonex.medusa.starter;

import android.app.Application;
import android.content.ComponentCallbacks2;

/**
 * 接收 Application 生命周期事件的一方：创建，以及内存与配置的变化
 */
public interface ApplicationLifecycle extends ComponentCallbacks2 {
    void onCreate(Application application);
}
