// Stand-in for ExoPlayer v1's com.google.android.exoplayer.text.Cue (ExoPlayer v1 is served by no registry):
// one piece of subtitle text; the app's copies only hold them.
package com.google.android.exoplayer.text;

public class Cue {
}
