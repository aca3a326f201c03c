// Stand-in for ExoPlayer v1's com.google.android.exoplayer.upstream.DataSpec (ExoPlayer v1 is served by no registry):
// which bytes of a source to read; the app's copies only hold one.
package com.google.android.exoplayer.upstream;

public final class DataSpec {
}
