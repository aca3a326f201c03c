/*
 * When the player reports a video size, the handler stores the real size on the guide video view.
 * It then computes a layout that scales the video until it covers the screen, adds the navigation
 * bar height, fixes the surface to that size and requests layout.
 */
package unnamed;

import android.media.MediaPlayer;

import com.cyvonex.app.utils.ui.GuideVideoView;

public class VideoSizeChangeListener2 implements MediaPlayer.OnVideoSizeChangedListener {

    public final GuideVideoPreparedListener owner;

    public VideoSizeChangeListener2(GuideVideoPreparedListener owner) {
        this.owner = owner;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // The size is read back from the player instead of using the width and height arguments.
        int videoWidth = mp.getVideoWidth();
        int videoHeight = mp.getVideoHeight();

		/*
         * 初始化视频真實宽高
		 */
        owner.videoView.mVideoRealWidth = videoWidth;
        owner.videoView.mVideoRealHeight = videoHeight;

		/*
		 * 计算宽高比例
		 */
        owner.videoView.ratioW = (float) videoWidth / (float) owner.videoView.screenWidth;
        owner.videoView.ratioH = (float) videoHeight / (float) owner.videoView.screenHeight;

        // Dividing by the smaller ratio makes both sides reach the screen, so one side overflows.
        // Example: a 1920x1080 video on a 1080x2160 screen gives ratios 1.78 and 0.5, so the
        // layout is 3840x2160.
        float ratio = Math.min(owner.videoView.ratioW, owner.videoView.ratioH);
        int layoutW = (int) Math.ceil(videoWidth / ratio);
        int layoutH = (int) Math.ceil(videoHeight / ratio);

        layoutH += owner.videoView.getNavigationBarHeight(owner.windowManager);


		/*
         * 设置显示区域最终宽高
		 */
        owner.videoView.mLayoutWidth = layoutW;
        owner.videoView.mLayoutHeight = layoutH;

        // A 0x0 video makes the ratio 0 and each division NaN, which casts to 0. The check then
        // leaves the surface as it is; the height alone cannot catch this, because it includes the
        // bar height.
        if (owner.videoView.mLayoutWidth == 0 || owner.videoView.mLayoutHeight == 0) {
            return;
        }

        owner.videoView.getHolder().setFixedSize(owner.videoView.mLayoutWidth, owner.videoView.mLayoutHeight);
        owner.videoView.requestLayout();
    }
}
