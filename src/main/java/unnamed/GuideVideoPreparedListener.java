/*
 * When a guide video's player is prepared, sets it to loop and attaches a size-change listener and
 * an info listener. Both are given this object, which carries the video view and the window
 * manager.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.WindowManager;

import com.cyvonex.app.utils.ui.GuideVideoView;

public class GuideVideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final GuideVideoView videoView;
    public final WindowManager windowManager;

    public GuideVideoPreparedListener(GuideVideoView videoView, WindowManager windowManager) {
        this.videoView = videoView;
        this.windowManager = windowManager;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.setLooping(true);
        mp.setOnVideoSizeChangedListener(new VideoSizeChangeListener2(this));
        mp.setOnInfoListener(new VideoInfoListener(this));
    }
}
