/*
 * When the player is prepared, writes its duration into the controls' total-time text, hides the
 * top bar and sends message 1 to the controls' handler.
 */
package unnamed;

import android.view.View;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class VideoPreparedListener implements IMediaPlayer.OnPreparedListener {
    public final PlaybackControls owner;

    public VideoPreparedListener(PlaybackControls owner) {
        this.owner = owner;
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        PlaybackControls.formatTimeOn(owner, PlaybackControls.getTotalTimeText(owner), mp.getDuration());
        PlaybackControls.getTopBar(owner).setVisibility(View.GONE);
        PlaybackControls.getHandler(owner).sendEmptyMessage(1);
    }
}
