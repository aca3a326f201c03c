// Stand-in for the speech vendor's com.lanvatia.media.OnReplayListener (served by no registry):
// hears the end of a replay.
package com.lanvatia.media;

public interface OnReplayListener {
    void onAfterReplay(int code);
}
