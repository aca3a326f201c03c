// Stand-in for ExoPlayer v1's com.google.android.exoplayer.util.Clock (ExoPlayer v1 is served by no registry):
// a source of elapsed real time.
package com.google.android.exoplayer.util;

public interface Clock {

    long elapsedRealtime();
}
