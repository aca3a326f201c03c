/*
 * Copies each ijkplayer buffering update into the player's mCurrentBufferPercentage, so the player
 * always holds the last buffered percentage it was told.
 */
package unnamed;

import com.cyvonex.fengxiao.playback.VFMediaPlayer;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Keeps the player's buffered percentage.
 */
public class VFMediaPlayerBufferingListener implements IMediaPlayer.OnBufferingUpdateListener {
    public final VFMediaPlayer player;

    public VFMediaPlayerBufferingListener(VFMediaPlayer player) {
        this.player = player;
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        player.mCurrentBufferPercentage = percent;
    }
}
