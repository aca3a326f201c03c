package org.vkrtc;

import java.nio.ByteBuffer;

/**
 * Stand-in for VideoRenderer of the renamed WebRTC (org.vkrtc, served by no registry): an I420
 * frame and the callback that takes it.
 */
public class VideoRenderer {

    public interface Callbacks {
        void renderFrame(I420Frame frame);
    }

    public static class I420Frame {
        public final int width;
        public final int height;
        public final int rotationDegree;
        public final int[] yuvStrides;
        public final ByteBuffer[] yuvPlanes;

        /**
         * The native frame pointer is dropped here. The library keeps it on the frame.
         */
        public I420Frame(int width, int height, int rotationDegree, int[] yuvStrides, ByteBuffer[] yuvPlanes,
                long nativeFramePointer) {
            this.width = width;
            this.height = height;
            this.rotationDegree = rotationDegree;
            this.yuvStrides = yuvStrides;
            this.yuvPlanes = yuvPlanes;
        }
    }
}
