package com.util;

import android.content.Context;

/**
 * Stand-in for com.util.BackgroundTask (helper library of the in-house RTC engine, served by no
 * registry): marks the engine's background work running between start and stop.
 */
public class BackgroundTask {

    public boolean running;

    public BackgroundTask(Context context) {
    }

    public void startBackgroundTask() {
        running = true;
    }

    public void stopBackgroundTask() {
        running = false;
    }
}
