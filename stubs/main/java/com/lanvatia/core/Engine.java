// Stand-in for the speech vendor's com.lanvatia.core.Engine (served by no registry): a created
// engine and whether it records.
package com.lanvatia.core;

public class Engine {
    public volatile boolean running;

    public boolean isRunning() {
        return running;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }
}
