// Stand-in for ExoPlayer v1's com.google.android.exoplayer.MediaFormat (ExoPlayer v1 is served by no registry):
// the format of one track; the app's copies only pass it around.
package com.google.android.exoplayer;

public final class MediaFormat {
}
