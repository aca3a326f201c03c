package unnamed;

import com.cyvonex.fengxiao.app.tv.ijkplayer.media.IjkVideoView;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class VideoSizeChangeListener implements IMediaPlayer.OnVideoSizeChangedListener {
  public final IjkVideoView videoView;

  public VideoSizeChangeListener(IjkVideoView ijkVideoView) {
    this.videoView = ijkVideoView;
  }

  @Override
  public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
    // Values are read from the player rather than from the callback arguments.
    this.videoView.mVideoWidth = mp.getVideoWidth();
    this.videoView.mVideoHeight = mp.getVideoHeight();
    this.videoView.mVideoSarNum = mp.getVideoSarNum();
    this.videoView.mVideoSarDen = mp.getVideoSarDen();
    // A zero width or height is ignored so the render view never gets an empty size.
    if (this.videoView.mVideoWidth != 0 && this.videoView.mVideoHeight != 0) {
      if (this.videoView.mRenderView != null) {
        this.videoView.mRenderView.setVideoSize(this.videoView.mVideoWidth, this.videoView.mVideoHeight);
        this.videoView.mRenderView.setVideoSampleAspectRatio(this.videoView.mVideoSarNum, this.videoView.mVideoSarDen);
      }
      // Layout is requested even when no render view is attached.
      this.videoView.requestLayout();
    }
  }
}
