/*
 * Handles info events from the ijk media player on behalf of a VFMediaPlayer. If the player has a
 * simpleVFPlaybackPlayerListener, every event goes to that listener and none of the handling below
 * runs. Otherwise each known info code is logged with the tag "VFMediaPlayer". Buffering start and
 * buffering end also disable and then re-enable the playback controller, when the player has one.
 * The method returns true for every code.
 */
package unnamed;

import android.util.Log;

import com.cyvonex.fengxiao.playback.VFMediaPlayer;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 播放器缓冲信息回调
 */
public class PlayerInfoListener implements IMediaPlayer.OnInfoListener {
  private final VFMediaPlayer player;

  public PlayerInfoListener(VFMediaPlayer vfMediaPlayer) {
    this.player = vfMediaPlayer;
  }

  @Override
  public boolean onInfo(IMediaPlayer iMediaPlayer, int arg, int arg1) {
    if (player.simpleVFPlaybackPlayerListener != null) {
      // The listener receives the player's own ijkMediaPlayer rather than the iMediaPlayer
      // argument.
      player.simpleVFPlaybackPlayerListener.onInfo(player.ijkMediaPlayer, arg, arg1);
      return true;
    }

    switch (arg) {
      case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
        Log.d("VFMediaPlayer", "MEDIA_INFO_VIDEO_RENDERING_START:");
        break;
      case IMediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING:
        Log.d("VFMediaPlayer", "MEDIA_INFO_VIDEO_TRACK_LAGGING:");
        break;
      case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
        // The player's current state and position are logged at the start and the end of
        // buffering.
        Log.d("VFMediaPlayer", "MEDIA_INFO_BUFFERING_START:"+player.currentState+","+player.currentPosition);
        // The controller may be null, in which case the buffering events are only logged.
        if (null != player.playbackController) {
          player.playbackController.setEnabled(false);
        }

        break;
      case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
        Log.d("VFMediaPlayer", "MEDIA_INFO_BUFFERING_END:"+player.currentState+","+player.currentPosition);
        if (null != player.playbackController) {
          player.playbackController.setEnabled(true);
        }
        break;
      case IMediaPlayer.MEDIA_INFO_BAD_INTERLEAVING:
        Log.d("VFMediaPlayer", "MEDIA_INFO_BAD_INTERLEAVING:");
        break;
      case IMediaPlayer.MEDIA_INFO_NOT_SEEKABLE:
        Log.d("VFMediaPlayer", "MEDIA_INFO_NOT_SEEKABLE:");
        break;
      case IMediaPlayer.MEDIA_INFO_UNSUPPORTED_SUBTITLE:
        Log.d("VFMediaPlayer", "MEDIA_INFO_UNSUPPORTED_SUBTITLE:");
        break;
      case IMediaPlayer.MEDIA_INFO_SUBTITLE_TIMED_OUT:
        Log.d("VFMediaPlayer", "MEDIA_INFO_SUBTITLE_TIMED_OUT:");
        break;
      case IMediaPlayer.MEDIA_INFO_METADATA_UPDATE:
        Log.d("VFMediaPlayer", "MEDIA_INFO_METADATA_UPDATE:");
        break;

    }

    // Codes not listed in the switch fall through silently, and are still reported as handled.
    return true;
  }
}
