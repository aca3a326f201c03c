/*
 * Copies each buffering progress value from the player into the IjkVideoView field
 * mCurrentBufferPercentage, overwriting the previous value.
 */
package unnamed;

import com.cyvonex.fengxiao.app.tv.ijkplayer.media.IjkVideoView;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class BufferingListener implements IMediaPlayer.OnBufferingUpdateListener {

    public final IjkVideoView view;

    public BufferingListener(IjkVideoView ijkVideoView) {
        this.view = ijkVideoView;
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {
        view.mCurrentBufferPercentage = i;
    }
}
