// Stand-in for ExoPlayer v1's com.google.android.exoplayer.util.MimeTypes (served by no registry):
// only the lookup of a video sample type from a codecs string.
package com.google.android.exoplayer.util;

public final class MimeTypes {
    public static final String VIDEO_UNKNOWN = "video/x-unknown";

    /** The video sample MIME type named in an RFC 6381 codecs string ("avc1.4d401f,mp4a.40.2"). */
    public static String getVideoMediaMimeType(String codecs) {
        if (codecs == null) {
            return VIDEO_UNKNOWN;
        }
        for (String codec : codecs.split(",")) {
            String c = codec.trim();
            if (c.startsWith("avc1") || c.startsWith("avc3")) {
                return "video/avc";
            } else if (c.startsWith("hev1") || c.startsWith("hvc1")) {
                return "video/hevc";
            } else if (c.startsWith("vp9")) {
                return "video/x-vnd.on2.vp9";
            } else if (c.startsWith("vp8")) {
                return "video/x-vnd.on2.vp8";
            }
        }
        return VIDEO_UNKNOWN;
    }
}
