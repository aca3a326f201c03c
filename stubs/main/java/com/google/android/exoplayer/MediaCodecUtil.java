// Stand-in for ExoPlayer v1's com.google.android.exoplayer.MediaCodecUtil (served by no registry):
// asks the platform's decoder list whether a video size (and frame rate) can be decoded.
package com.google.android.exoplayer;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

public final class MediaCodecUtil {

    public static class DecoderQueryException extends Exception {
    }

    private static MediaCodecInfo.VideoCapabilities videoCapabilities(String mimeType, boolean secure) {
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (info.isEncoder()) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                if (type.equalsIgnoreCase(mimeType)) {
                    MediaCodecInfo.CodecCapabilities caps = info.getCapabilitiesForType(type);
                    if ((!secure || caps.isFeatureSupported(MediaCodecInfo.CodecCapabilities.FEATURE_SecurePlayback))
                            && caps.getVideoCapabilities() != null) {
                        return caps.getVideoCapabilities();
                    }
                }
            }
        }
        return null;
    }

    public static boolean isSizeSupportedV21(String mimeType, boolean secure, int width, int height)
            throws DecoderQueryException {
        // This stub never throws DecoderQueryException, though ExoPlayer v1's codec query can.
        MediaCodecInfo.VideoCapabilities caps = videoCapabilities(mimeType, secure);
        return caps != null && caps.isSizeSupported(width, height);
    }

    public static boolean isSizeAndRateSupportedV21(String mimeType, boolean secure, int width, int height,
                                                    double frameRate) throws DecoderQueryException {
        MediaCodecInfo.VideoCapabilities caps = videoCapabilities(mimeType, secure);
        return caps != null && caps.areSizeAndRateSupported(width, height, frameRate);
    }

    /** The largest frame, in pixels, the H.264 decoder takes; 0 without one. */
    public static int maxH264DecodableFrameSize() throws DecoderQueryException {
        MediaCodecInfo.VideoCapabilities caps = videoCapabilities("video/avc", false);
        // Multiplies the largest supported width by the largest supported height, two limits that
        // need not hold together; ExoPlayer v1 instead derives this size from the H.264 decoder's
        // profile levels.
        return caps == null ? 0 : caps.getSupportedWidths().getUpper() * caps.getSupportedHeights().getUpper();
    }
}
