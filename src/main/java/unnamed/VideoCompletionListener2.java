/*
 * When playback completes, resets the seek bar's primary and secondary progress to 0 and refreshes
 * the progress display at position 0. It then notifies the completion listener, if one is set.
 */
package unnamed;

import tv.danmaku.ijk.media.player.IMediaPlayer;

// 视频播放完毕回调
public class VideoCompletionListener2 implements IMediaPlayer.OnCompletionListener {

    public final unnamed.PlaybackControls videoView;

    public VideoCompletionListener2(PlaybackControls mune) {
        this.videoView = mune;
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        PlaybackControls.getSeekBar(videoView).setProgress(0);
        PlaybackControls.getSeekBar(videoView).setSecondaryProgress(0);
        PlaybackControls.refreshProgress(videoView, true, 0);
        if (PlaybackControls.getCompletionListener(videoView) != null) {
            PlaybackControls.getCompletionListener(videoView).onCompletion();
        }
    }
}
