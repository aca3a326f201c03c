package com.cyvonex.sdk.player.opengl;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/**
 * Surface that the video frames of a player are drawn on.
 */
public class GLFrameSurface extends GLSurfaceView {

    public GLFrameSurface(Context context) {
        super(context);
    }

    /**
     * This constructor lets the surface be inflated from XML.
     */
    public GLFrameSurface(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
