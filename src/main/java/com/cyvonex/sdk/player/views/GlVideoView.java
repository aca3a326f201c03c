/*
 * A GLSurfaceView subclass that receives decoded frames through PlayerReceiver's push callback,
 * splits each one into Y, U and V planes, and passes them to GLFrameRenderer, which draws only
 * when asked. A watchdog runnable is reposted on every frame. After three seconds without a frame
 * it hides the view and notifies the listener. The first frame after such a gap makes the view
 * visible again, and isOnline records which of the two states is current.
 */
package com.cyvonex.sdk.player.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.cyvonex.sdk.player.PlayerReceiver;
import com.cyvonex.sdk.player.interfaces.IPlay;
import com.cyvonex.sdk.player.interfaces.PushVideoListener;
import com.cyvonex.sdk.player.opengl.GLFrameRenderer;
import com.cyvonex.sdk.player.opengl.GLFrameSurface;

public class GlVideoView extends GLFrameSurface implements PushVideoListener {

    public PlayerReceiver playerReceiver;
    public GLFrameRenderer renderer;
    public VisibleStateListener visibleStateListener;
    /**
     * True from the first frame until the watchdog fires; it prevents the visible callback from
     * running on every frame.
     */
    public boolean isOnline;
    /**
     * Watchdog delay in milliseconds, passed to postDelayed.
     */
    public static final int VIDEO_OUT_TIME = 3000;


    public GlVideoView(Context context) {
        this(context, null);
    }

    public GlVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        playerReceiver = new PlayerReceiver();
        playerReceiver.setPushVideoCallBack(this);
        renderer = new GLFrameRenderer(this);
        // GLSurfaceView needs the client version set before setRenderer, and setRenderMode works
        // only after a renderer has been set, so these three calls must stay in this order.
        setEGLContextClientVersion(2);
        setRenderer(renderer);
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    public interface VisibleStateListener {
        void onVisible();

        void onINVisible();
    }

    public IPlay getIPlayT() {
        return playerReceiver;
    }

    @Override
    public void onLine() {
    }

    @Override
    public void offLine() {

    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the pending watchdog so it cannot change visibility after the view leaves the
        // window.
        removeCallbacks(runnable);
    }

    @Override
    public void pushVideoData(byte[] data, int width, int height) {

        if (!isOnline) {
            videoVisibile();
            isOnline = true;
        }

        // Removing and then reposting moves the deadline to 3000 ms after the latest frame.
        removeCallbacks(runnable);

        postDelayed(runnable, VIDEO_OUT_TIME);




        // I420 layout is a full-size Y plane followed by quarter-size U and V planes. For 640x480,
        // Y is 307200 bytes and U and V are 76800 each, 460800 in total. data must hold at least
        // that many bytes or arraycopy throws.
        byte[] y = new byte[width * height];
        byte[] u = new byte[width * height / 4];
        byte[] v = new byte[width * height / 4];

        System.arraycopy(data, 0, y, 0, y.length);
        System.arraycopy(data, y.length, u, 0, u.length);
        System.arraycopy(data, y.length + u.length, v, 0, v.length);


        // The frame size is passed before the plane data.
        renderer.update(width, height);
        renderer.update(y, u, v);


    }

    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            isOnline = false;
            videoGone();
        }
    };

    public void setVisibleStateListener(VisibleStateListener visibleStateListener) {
        this.visibleStateListener = visibleStateListener;
    }

    private void videoVisibile() {
        setVisibility(View.VISIBLE);
        if (visibleStateListener != null) {
            visibleStateListener.onVisible();
        }
    }

    private void videoGone() {
        setVisibility(View.INVISIBLE);
        if (visibleStateListener != null) {
            visibleStateListener.onINVisible();
        }
    }
}
