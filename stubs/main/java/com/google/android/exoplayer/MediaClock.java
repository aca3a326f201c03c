// Stand-in for ExoPlayer v1's com.google.android.exoplayer.MediaClock (ExoPlayer v1 is served by no registry):
// a renderer's own playback clock; the app's copies only name the type.
package com.google.android.exoplayer;

public interface MediaClock {
}
