/*
 * Moves an IjkVideoView into its completed state when playback ends. It then hides the media
 * controller and forwards the event to the view's own completion listener, each only when set.
 */
package unnamed;

import com.cyvonex.fengxiao.app.tv.ijkplayer.media.IjkVideoView;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class VideoCompletionListener implements IMediaPlayer.OnCompletionListener {

    public final IjkVideoView view;

    public VideoCompletionListener(IjkVideoView view) {
        this.view = view;
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        // 5: playback completed state
        view.mCurrentState = 5;
        view.mTargetState = 5;
        if (view.mMediaController != null) {
            view.mMediaController.hide();
        }
        if (view.mOnCompletionListener != null) {
            // Forwards the view's own player rather than the mp argument.
            view.mOnCompletionListener.onCompletion(view.mMediaPlayer);
        }
    }
}
