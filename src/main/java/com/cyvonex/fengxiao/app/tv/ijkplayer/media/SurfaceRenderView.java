/*
 * Forwards the video's size and sample aspect ratio to its VideoMeasurer and reports whatever size
 * the measurer computes. Each setter calls requestLayout so that onMeasure runs again with the new
 * values; otherwise the view would keep its old size until some other layout pass.
 */
package com.cyvonex.fengxiao.app.tv.ijkplayer.media;

import android.content.Context;
import android.view.SurfaceView;

import unnamed.VideoMeasurer;

/**
 * The surface an IjkVideoView's player draws on, measured to the video's size and aspect.
 */
public class SurfaceRenderView extends SurfaceView {
    public final VideoMeasurer measurer = new VideoMeasurer(this);

    public SurfaceRenderView(Context context) {
        super(context);
    }

    public void setVideoSize(int videoWidth, int videoHeight) {
        measurer.setVideoSize(videoWidth, videoHeight);
        requestLayout();
    }

    public void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen) {
        measurer.setSampleAspectRatio(videoSarNum, videoSarDen);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measurer.measure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(measurer.getMeasuredWidth(), measurer.getMeasuredHeight());
    }
}
