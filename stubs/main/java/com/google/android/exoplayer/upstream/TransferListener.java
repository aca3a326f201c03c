// Stand-in for ExoPlayer v1's com.google.android.exoplayer.upstream.TransferListener (ExoPlayer v1 is served by no registry):
// told of a data transfer's progress; the app's copies only extend it.
package com.google.android.exoplayer.upstream;

public interface TransferListener {
}
