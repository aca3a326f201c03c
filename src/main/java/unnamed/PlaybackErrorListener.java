/*
 * Handles player errors. If a playback listener is set, the error is only forwarded to it.
 * Otherwise a toast shows the two error numbers, the state becomes -1, the controller is rewound
 * and hidden, and playback stops.
 */
package unnamed;

import com.cyvonex.fengxiao.playback.VFMediaPlayer;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class PlaybackErrorListener implements IMediaPlayer.OnErrorListener {

  public final VFMediaPlayer player;

  public PlaybackErrorListener(VFMediaPlayer player) {
    this.player = player;
  }


  @Override
  public boolean onError(IMediaPlayer mp, int what, int extra) {

    if (this.player.simpleVFPlaybackPlayerListener != null) {
      this.player.simpleVFPlaybackPlayerListener.onError(mp, what, extra);
      return true;
    } else {
      ToastHelper.show(this.player.getContext(), "播放错误：" + what + "," + extra);
    }
    this.player.currentState = -1;
    if (this.player.playbackController != null) {
      this.player.playbackController.seekTo(0);
      this.player.playbackController.hide();
    }

    this.player.stopPlayback();
    return true;
  }
}
