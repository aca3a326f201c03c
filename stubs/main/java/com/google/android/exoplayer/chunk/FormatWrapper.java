// Stand-in for ExoPlayer v1's com.google.android.exoplayer.chunk.FormatWrapper (served by no
// registry): anything that carries a Format.
package com.google.android.exoplayer.chunk;

public interface FormatWrapper {

    Format getFormat();
}
