// Stand-in for ExoPlayer v1's com.google.android.exoplayer.ExoPlaybackException (ExoPlayer v1 is served by no registry):
// thrown by a renderer when playback fails.
package com.google.android.exoplayer;

/**
 * Unlike ExoPlayer's, this takes no message or cause.
 */
public final class ExoPlaybackException extends Exception {
}
