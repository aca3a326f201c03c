/*
 * Registers itself with RtcEngineEventHandler to receive remote frames and forwards each one to a
 * renderer callback. A packed I420 buffer is copied into three plane buffers and wrapped as an
 * I420Frame. That frame goes to the callback whose position in mCallbacks equals the frame's
 * index. Delivery and per-uid registration both synchronize on mObserverlock.
 */
package com.calberix;

import com.vellaLix.RtcEngineEventHandler;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.vkrtc.VideoRenderer;

public class RemoteVideoSink implements RtcEngineEventHandler.RemoteVideoHandler {
    public final static String TAG = "RemoteVideoSink";
    /**
     * Raw map from uid to callbacks; the first callbacks stored for a uid are kept, and later ones
     * for the same uid are ignored.
     */
    public final Map mVideoObservers = new HashMap();
    public final Object mObserverlock = new Object();
    public List<VideoRenderer.Callbacks> mCallbacks;

    public RemoteVideoSink() {
        RtcEngineEventHandler.setListener(this);
    }

    public void addObserver(String uid, VideoRenderer.Callbacks callbacks) {
        synchronized (mObserverlock) {
            VideoRenderer.Callbacks cb = (VideoRenderer.Callbacks) this.mVideoObservers.get(uid);
            if (cb == null) {
                this.mVideoObservers.put(uid, callbacks);
            }
            mObserverlock.notify();
        }
    }

    /**
     * Java picks this overload for zero or two or more callbacks; it replaces the whole list, and
     * each callback's argument position becomes the index that onRemoteFrame matches.
     */
    public void addObserver(String uid, VideoRenderer.Callbacks... callbacks) {
        mCallbacks = Arrays.asList(callbacks);

    }

    @Override
    public void onRemoteFrame(String uid, byte[] data, int width, int height, int rotation, int stride, int format, int index) {
        // Split the packed I420 buffer into separate Y, U and V planes
        VideoRenderer.I420Frame frame = null;
        // Casting to long keeps width*height from overflowing int in these size checks.
        if (data == null || width <= 0 || height <= 0
                || (long) width * height > data.length) {
            return;
        }
        // For 640x480, Y is 307200 bytes and U and V are 76800 each, so V starts at 384000 and
        // 460800 bytes are needed.
        int YRowStride = width;
        int lenY = YRowStride * height;
        int URVRowStride = YRowStride / 2;
        int lenURV = lenY / 4;
        if ((long) lenY + 2L * lenURV > data.length) {
            return;
        }
        byte[] dataY = new byte[lenY];
        byte[] dataU = new byte[lenURV];
        byte[] dataV = new byte[lenURV];
        int[] yuvStride = new int[3];
        yuvStride[0] = YRowStride;
        yuvStride[1] = URVRowStride;
        yuvStride[2] = URVRowStride;
        System.arraycopy(data, 0, dataY, 0, lenY);
        System.arraycopy(data, lenY, dataU, 0, lenURV);
        System.arraycopy(data, lenY + lenURV, dataV, 0, lenURV);
        ByteBuffer[] yuv_planes = new ByteBuffer[3];
        yuv_planes[0] = ByteBuffer.wrap(dataY);
        yuv_planes[1] = ByteBuffer.wrap(dataU);
        yuv_planes[2] = ByteBuffer.wrap(dataV);
        frame = new VideoRenderer.I420Frame(width, height, rotation, yuvStride, yuv_planes, 0L);

        synchronized (mObserverlock) {
            if (mCallbacks != null) {
                final int n = mCallbacks.size();
                // Only the callback at position index renders; an index outside 0..n-1 draws
                // nothing.
                for (int i = 0; i < n; ++i) {
                    if (index == i)
                        mCallbacks.get(i).renderFrame(frame);
                }
            }
        }
    }
}
