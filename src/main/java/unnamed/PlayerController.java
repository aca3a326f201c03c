/*
 * Media player control that also listens for playback events and adds release.
 */
package unnamed;

import android.widget.MediaController;

public interface PlayerController extends MediaController.MediaPlayerControl, VFPlaybackPlayerListener {
    void release();
}
