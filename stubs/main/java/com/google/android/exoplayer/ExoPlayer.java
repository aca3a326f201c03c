// Stand-in for ExoPlayer v1's com.google.android.exoplayer.ExoPlayer (ExoPlayer v1 is served by no registry):
// only the component interface the player sends its messages to.
package com.google.android.exoplayer;

public interface ExoPlayer {

    interface ExoPlayerComponent {
        void handleMessage(int messageType, Object message) throws ExoPlaybackException;
    }
}
