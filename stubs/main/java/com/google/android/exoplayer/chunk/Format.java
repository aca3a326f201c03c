// Stand-in for ExoPlayer v1's com.google.android.exoplayer.chunk.Format (ExoPlayer v1 is served by no registry):
// the format of a chunk; the app's copies only hold one.
package com.google.android.exoplayer.chunk;

public class Format {
}
