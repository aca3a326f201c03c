/*
 * Chooses which video formats in a list the device should play. isFormatSupported filters by
 * container MIME type, an optional HD cap and decoder capability. selectTrackIndices keeps the
 * supported indices, uses getAdjustedSize to find the smallest format that nearly fills the
 * viewport, then drops every format of known size that has more pixels. getSupportedTrackIndices
 * runs this with the display size as the viewport.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;

import com.google.android.exoplayer.MediaCodecUtil;
import com.google.android.exoplayer.chunk.Format;
import com.google.android.exoplayer.chunk.FormatWrapper;
import com.google.android.exoplayer.util.MimeTypes;
import com.google.android.exoplayer.util.Util;

import java.util.ArrayList;
import java.util.List;

public final class VideoTrackSelectionUtil {
  public VideoTrackSelectionUtil() {
  }

  public static int[] getSupportedTrackIndices(Context context, List<? extends FormatWrapper> items, String[] allowedContainerMimeTypes, boolean filterHdFormats) throws MediaCodecUtil.DecoderQueryException {
    Point displaySize = Util.getDisplaySize(context);
    int maxVideoWidth = displaySize.x;
    int maxVideoHeight = displaySize.y;
    // Assumes the orientation may change and that the decoder is not secure.
    return selectTrackIndices(items, allowedContainerMimeTypes, filterHdFormats, true, false, maxVideoWidth, maxVideoHeight);
  }

  public static int[] selectTrackIndices(List<? extends FormatWrapper> items, String[] allowedContainerMimeTypes, boolean filterHdFormats, boolean orientationMayChange, boolean secureDecoder, int maxVideoWidth, int maxVideoHeight) throws MediaCodecUtil.DecoderQueryException {
    int maxVideoPixelsToRetainForViewport = Integer.MAX_VALUE;
    ArrayList<Integer> selectedIndices = new ArrayList();

    int i;
    int videoPixels;
    for(i = 0; i < items.size(); ++i) {
      Format format = items.get(i).getFormat();
      if (isFormatSupported(format, allowedContainerMimeTypes, filterHdFormats, secureDecoder)) {
        selectedIndices.add(i);
        // Only formats and viewports with known positive sizes can set the pixel threshold.
        if (format.width > 0 && format.height > 0 && maxVideoWidth > 0 && maxVideoHeight > 0) {
          Point maxVideoSizeInViewport = getAdjustedSize(orientationMayChange, maxVideoWidth, maxVideoHeight, format.width, format.height);
          videoPixels = format.width * format.height;
          // The 0.98 factor allows a 2% shortfall. Example: for a 1080x1920 viewport, a 1920x1080
          // video is adjusted to 1920x1080, passes, and sets the threshold to 2,073,600 pixels. A
          // 1280x720 video would need a width of at least 1881, so it does not.
          if (format.width >= (int)((float)maxVideoSizeInViewport.x * 0.98F) && format.height >= (int)((float)maxVideoSizeInViewport.y * 0.98F) && videoPixels < maxVideoPixelsToRetainForViewport) {
            maxVideoPixelsToRetainForViewport = videoPixels;
          }
        }
      }
    }

    if (maxVideoPixelsToRetainForViewport != Integer.MAX_VALUE) {
      for(i = selectedIndices.size() - 1; i >= 0; --i) {
        Format format = items.get(selectedIndices.get(i)).getFormat();
        // Walking backward keeps the remaining indices valid during removal. Formats of unknown
        // size always stay, so in the example above a 3840x2160 entry is removed while unknown
        // ones remain.
        if (format.width > 0 && format.height > 0 && format.width * format.height > maxVideoPixelsToRetainForViewport) {
          selectedIndices.remove(i);
        }
      }
    }

    return Util.toArray(selectedIndices);
  }

  public static boolean isFormatSupported(Format format, String[] allowedContainerMimeTypes, boolean filterHdFormats, boolean secureDecoder) throws MediaCodecUtil.DecoderQueryException {
    if (allowedContainerMimeTypes != null && !Util.contains(allowedContainerMimeTypes, format.mimeType)) {
      return false;
    } else if (filterHdFormats && (format.width >= 1280 || format.height >= 720)) {
      return false;
    } else if (format.width > 0 && format.height > 0) {
      // On API 21 and up, the decoder is queried, with the frame rate when it is known. Older
      // devices compare the pixel count with MediaCodecUtil.maxH264DecodableFrameSize().
      if (Util.SDK_INT >= 21) {
        String mimeType = MimeTypes.getVideoMediaMimeType(format.codecs);
        if ("video/x-unknown".equals(mimeType)) {
          // An unrecognised codec string falls back to H.264 for the decoder query.
          mimeType = "video/avc";
        }

        return format.frameRate > 0.0F ? MediaCodecUtil.isSizeAndRateSupportedV21(mimeType, secureDecoder, format.width, format.height, format.frameRate) : MediaCodecUtil.isSizeSupportedV21(mimeType, secureDecoder, format.width, format.height);
      } else {
        return format.width * format.height <= MediaCodecUtil.maxH264DecodableFrameSize();
      }
    } else {
      // A format without a known size passes once the MIME and HD checks do.
      return true;
    }
  }

  public static Point getAdjustedSize(boolean viewportOrientationMayChange, int viewportWidth, int viewportHeight, int videoWidth, int videoHeight) {
    boolean viewportIsLandscape = viewportWidth > viewportHeight;
    boolean videoIsLandscape = videoWidth > videoHeight;
    // Example: a 1080x1920 viewport and a 1280x720 video differ in orientation, so the viewport is
    // treated as 1920x1080.
    if (viewportOrientationMayChange && videoIsLandscape != viewportIsLandscape) {
      // Rotate the viewport when video and viewport orientations differ
      int tempViewportWidth = viewportWidth;
      viewportWidth = viewportHeight;
      viewportHeight = tempViewportWidth;
    }

    // Cross-multiplying compares the aspect ratios without dividing. A relatively wider video
    // fills the viewport width, for example 1920 by ceil(1920*720/1280) = 1080; otherwise it fills
    // the height.
    if (videoWidth * viewportHeight >= videoHeight * viewportWidth) {
      return new Point(viewportWidth, Util.ceilDivide(viewportWidth * videoHeight, videoWidth));
    } else {
      return new Point(Util.ceilDivide(viewportHeight * videoWidth, videoHeight), viewportHeight);
    }
  }
}
