/*
 * Media controller contract: attach it to an anchor view and a player, show or hide it, and set
 * its timeout and enabled state.
 */
package unnamed;

import android.view.View;
import android.widget.MediaController;

public interface MediaControllerView {
    void setTimeout(int delayMs);

    void setAnchorView(View view);

    void setMediaPlayer(MediaController.MediaPlayerControl control);

    void hide();

    boolean isShowing();

    void setEnabled(boolean enabled);

    void show();
}
