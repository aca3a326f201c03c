// Stand-in for Tencent AV SDK's com.tencent.av.sdk.AVAudioCtrl (served by no registry): the entered
// room's audio, which can be paused and resumed.
package com.tencent.av.sdk;

public class AVAudioCtrl {
    private boolean paused;

    public boolean pauseAudio() {
        paused = true;
        return true;
    }

    public boolean resumeAudio() {
        paused = false;
        return true;
    }
}
