// Stand-in for ExoPlayer v1's com.google.android.exoplayer.upstream.DataSource (ExoPlayer v1 is served by no registry):
// a source of media bytes; the app's copies only hold one.
package com.google.android.exoplayer.upstream;

public interface DataSource {
}
