/*
 * Reacts to buffering events: at the start it cancels the controller's pending messages, and at
 * the end it hides the top bar and sends message 2 to the controller's handler.
 */
package unnamed;

import android.view.View;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class PlaybackInfoListener implements IMediaPlayer.OnInfoListener {

  public final PlaybackControls controller;

  public PlaybackInfoListener(PlaybackControls controller) {
    this.controller = controller;
  }

  @Override
  public boolean onInfo(IMediaPlayer mp, final int what, int extra) {
    if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {// 缓冲开始
      Logger2.logInfo("开始缓冲");
      this.controller.cancelMessages();
    } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END) {// 缓冲结束
      Logger2.logInfo("缓冲完成");
      PlaybackControls.getTopBar(this.controller).setVisibility(View.GONE);
      PlaybackControls.getHandler(this.controller).sendEmptyMessage(2);
    }
    // Returns false after every event, whether or not it was acted on.
    return false;
  }
}
