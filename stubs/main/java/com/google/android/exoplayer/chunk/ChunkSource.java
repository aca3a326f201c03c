// Stand-in for ExoPlayer v1's com.google.android.exoplayer.chunk.ChunkSource (ExoPlayer v1 is served by no registry):
// where chunks come from; the app's copies only name the type.
package com.google.android.exoplayer.chunk;

public interface ChunkSource {
}
