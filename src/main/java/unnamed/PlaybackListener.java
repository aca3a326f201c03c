package unnamed;

import android.app.Activity;
import android.view.View;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Told of the errors of a split-screen playback; shows them to the user.
 */
public class PlaybackListener implements IMediaPlayer.OnErrorListener {
    public final Activity activity;
    public final View playerView;

    public PlaybackListener(Activity activity, View playerView) {
        this.activity = activity;
        this.playerView = playerView;
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        // what and extra appear as the player gives them, joined by a comma.
        ToastHelper.show(activity, "播放错误：" + what + "," + extra);
        // Returning true marks the error handled, so the player does not go on to its completion
        // listener.
        return true;
    }
}
