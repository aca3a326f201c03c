package unnamed;

import android.graphics.Color;
import android.media.MediaPlayer;

/**
 * The guide video keeps its white background until its first frame shows, then drops it so the
 * video can be seen.
 */
public class VideoInfoListener implements MediaPlayer.OnInfoListener {
    public final GuideVideoPreparedListener owner;

    public VideoInfoListener(GuideVideoPreparedListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // This fires once the first video frame has been rendered.
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            owner.videoView.setBackgroundColor(Color.TRANSPARENT);
            // true marks the event as handled. All other events return false and are left to the
            // player.
            return true;
        }
        return false;
    }
}
