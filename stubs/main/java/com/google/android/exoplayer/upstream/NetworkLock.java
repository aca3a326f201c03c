// Stand-in for ExoPlayer v1's com.google.android.exoplayer.upstream.NetworkLock (served by no
// registry): the process-wide record of which priorities hold the network.
package com.google.android.exoplayer.upstream;

import java.util.PriorityQueue;

public final class NetworkLock {
    public static final NetworkLock instance = new NetworkLock();
    public static final int STREAMING_PRIORITY = 0;

    private final PriorityQueue<Integer> queue = new PriorityQueue<>();

    public synchronized void add(int priority) {
        queue.add(priority);
    }

    public synchronized void remove(int priority) {
        // Wakes no waiting thread, unlike ExoPlayer.
        queue.remove(priority);
    }
}
