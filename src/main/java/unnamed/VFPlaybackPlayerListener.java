package unnamed;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * All the ijkplayer events a playback player reports; set on a VFMediaPlayer, it takes them over.
 */
public interface VFPlaybackPlayerListener extends IMediaPlayer.OnPreparedListener, IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnSeekCompleteListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener,
        IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnVideoSizeChangedListener {
}
