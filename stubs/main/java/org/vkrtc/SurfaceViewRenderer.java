package org.vkrtc;

import android.content.Context;
import android.view.SurfaceView;

/**
 * Stand-in for SurfaceViewRenderer of the renamed WebRTC (org.vkrtc, served by no registry): a
 * SurfaceView that takes frames once initialised; it draws nothing.
 */
public class SurfaceViewRenderer extends SurfaceView implements VideoRenderer.Callbacks {

    public EglBase.Context sharedContext;

    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    /**
     * @param rendererEvents listener of render events; callers pass none
     */
    public void init(EglBase.Context sharedContext, Object rendererEvents) {
        this.sharedContext = sharedContext;
    }

    public void release() {
        sharedContext = null;
    }

    /**
     * Frames are dropped here. The library draws them onto the surface.
     */
    @Override
    public void renderFrame(VideoRenderer.I420Frame frame) {
    }
}
