/*
 * Computes the on-screen size of a video view from its parent's measure specs and the video's
 * size, sample aspect ratio, rotation and scale mode. Callers set these values, call measure, then
 * read getMeasuredWidth and getMeasuredHeight. For a rotation of 90 or 270 degrees the width and
 * height specs are swapped before fitting. Mode 3 takes the specs as they are; the other modes fit
 * an aspect ratio when both specs are AT_MOST and otherwise follow rules keyed on EXACTLY and
 * AT_MOST.
 */
package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * 计算视频画面的测量尺寸
 */
public final class VideoMeasurer {

    public WeakReference<View> viewRef;

    // 尺寸
    public int videoWidth;
    public int videoHeight;

    public int measuredWidth;
    public int measuredHeight;


    public int sarNum;
    /**
     * Sample aspect ratio; it scales the video's own ratio only when both parts are positive.
     */
    public int sarDen;

    // 拉伸模式
    public int scaleMode = 0;
    /**
     * 角度
     */
    public int videoRotation;
    /**
     * Constructor
     */
    public VideoMeasurer(View view) {
        // Held weakly so this helper does not keep the view alive.
        this.viewRef = new WeakReference<>(view);
    }


    /**
     * Set video sample aspect ratio
     *
     * @param num Numerator
     * @param den Denominator
     */
    public void setSampleAspectRatio(int num, int den) {
        this.sarNum = num;
        this.sarDen = den;
    }

    /**
     * Set video size
     *
     * @param w Width
     * @param h Height
     */
    public void setVideoSize(int w, int h) {
        this.videoWidth = w;
        this.videoHeight = h;
    }

    /**
     * Set video rotation
     *
     * @param degree Rotation degree
     */
    public void setVideoRotation(int degree) {
        this.videoRotation = degree;
    }

    /**
     * measure
     *
     * @param widthMeasureSpec 宽度测量规格
     * @param heightMeasureSpec 高度测量规格
     */
    public void measure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = widthMeasureSpec;
        int height = heightMeasureSpec;
        // A sideways video makes the container's height limit apply to the content's width; only
        // the specs are swapped, the stored video size is not.
        if (videoRotation == 90 || videoRotation == 270) {
            int tempSpec = widthMeasureSpec;
            width = heightMeasureSpec;
            height = tempSpec;
        }
        // Starting size: getDefaultSize gives the video size for UNSPECIFIED and the spec size
        // otherwise; it is kept when the video size is still zero.
        int moreWidth = View.getDefaultSize(videoWidth, width);
        int moreHeight = View.getDefaultSize(videoHeight, height);
        if (scaleMode == 3) { // 填满FILL_PARENT，直接使用测量规格
            moreWidth = width;
            moreHeight = height;
        } else if (videoWidth > 0 && videoHeight > 0) {
            int specModeWidth = View.MeasureSpec.getMode(width);
            int specSizeWidth = View.MeasureSpec.getSize(width);
            int specModeHeight = View.MeasureSpec.getMode(height);
            int specSizeHeight = View.MeasureSpec.getSize(height);
            if (specModeWidth == View.MeasureSpec.AT_MOST &&
                    specModeHeight == View.MeasureSpec.AT_MOST) {
                // Container ratio from the AT_MOST sizes, compared with the content ratio below.
                float supposedAspect = (float) specSizeWidth / specSizeHeight;
                float fitAspect;// 内部素材
                switch (scaleMode) {
                    case 4:// 宽高比16:9
                        // Preset ratios are inverted for rotated video to match the swapped specs,
                        // giving 9:16 instead of 16:9.
                        fitAspect = (videoRotation == 90 || videoRotation == 270) ? (9 / 16F) : (16 / 9F);
                        break;
                    case 5:// 宽高比4:3
                        fitAspect = (videoRotation == 90 || videoRotation == 270) ? (3 / 4F) : (4 / 3F);
                        break;
                    default: // 使用自带的
                        // Example: a 720x576 video with a sample ratio of 16:15 gives 1.25 * 16 /
                        // 15 = 1.333.
                        fitAspect = (float) videoWidth / videoHeight;
                        if (sarNum > 0 && sarDen > 0) {
                            fitAspect = fitAspect * sarNum / sarDen;
                        }
                        break;
                }
                // 1 when the content is relatively wider than the container, e.g. 16:9 content
                // (1.778) in a 1080x1920 container (0.5625).
                int mediaHigher = fitAspect > supposedAspect? 1 : 0; // 素材宽高比是否大于容器
                switch (scaleMode) {
                    case 0: // 全屏包裹
                    case 4: // 宽高比16:9
                    case 5: // 宽高比4:3
                        // Fit inside: the full height is used when the content is relatively
                        // narrower, otherwise the full width; 1920x1080 in 1080x1920 gives 1080 by
                        // (int)(1080 / 1.778) = 607.
                        if (mediaHigher == 0) {
                            moreWidth = (int) (specSizeHeight * fitAspect);
                            moreHeight = specSizeHeight;
                        } else {
                            moreWidth = specSizeWidth;
                            moreHeight = (int) (specSizeWidth / fitAspect);
                        }
                        break;
                    case 1: // 铺满容器
                        // Fill: the opposite choice, so one side exceeds the container; the same
                        // example gives (int)(1920 * 1.778) = 3413 by 1920.
                        if (mediaHigher == 1) {
                            moreHeight = specSizeHeight;
                            moreWidth = (int) (specSizeHeight * fitAspect);
                        } else {
                            moreWidth = specSizeWidth;
                            moreHeight = (int) (specSizeWidth / fitAspect);
                        }
                        break;
                    default: // 原始比例，不超过素材尺寸
                        // Original size capped by the container: a 640x360 video in 1080x1920
                        // stays 640x360, while 1920x1080 shrinks to 1080x607.
                        if (mediaHigher == 1) {
                            moreWidth = Math.min(videoWidth, specSizeWidth);
                            moreHeight = (int) (moreWidth / fitAspect);
                        } else {
                            moreHeight = Math.min(videoHeight, specSizeHeight);
                            moreWidth = (int) (moreHeight * fitAspect);
                        }
                        break;
                }
            } else if (specModeWidth == View.MeasureSpec.EXACTLY && specModeHeight == View.MeasureSpec.EXACTLY) {
                // the size is fixed
                moreWidth = specSizeWidth;
                moreHeight = specSizeHeight;
                // for compatibility, we adjust size based on aspect ratio
                if (videoWidth * moreHeight < moreWidth * videoHeight) {
                    moreWidth = moreHeight * videoWidth / videoHeight;
                } else if (videoWidth * moreHeight > moreWidth * videoHeight) {
                    moreHeight = moreWidth * videoHeight / videoWidth;
                }
            } else if (specModeWidth == View.MeasureSpec.EXACTLY) {
                // only the width is fixed, adjust the height to match aspect ratio if possible
                moreWidth = specSizeWidth;
                // Integer division truncates, so the height can be one pixel short of the exact
                // ratio.
                moreHeight = moreWidth * videoHeight / videoWidth;
                if (specModeHeight == View.MeasureSpec.AT_MOST && moreHeight > specSizeHeight) {
                    // couldn't match aspect ratio within the constraints
                    moreHeight = specSizeHeight;
                }
            } else if (specModeHeight == View.MeasureSpec.EXACTLY) {
                // only the height is fixed, adjust the width to match aspect ratio if possible
                moreHeight = specSizeHeight;
                moreWidth = moreHeight * videoWidth / videoHeight;
                if (specModeWidth == View.MeasureSpec.AT_MOST && moreWidth > specSizeWidth) {
                    // couldn't match aspect ratio within the constraints
                    moreWidth = specSizeWidth;
                }
            } else {
                // neither the width nor the height are fixed, try to use actual video size
                moreWidth = videoWidth;
                moreHeight = videoHeight;
                // Both caps can apply in turn; the width check sees the width already reduced by
                // the height cap.
                if (specModeHeight == View.MeasureSpec.AT_MOST && moreHeight > specSizeHeight) {
                    // too tall, decrease both width and height
                    moreHeight = specSizeHeight;
                    moreWidth = moreHeight * videoWidth / videoHeight;
                }
                if (specModeWidth == View.MeasureSpec.AT_MOST && moreWidth > specSizeWidth) {
                    // too wide, decrease both width and height
                    moreWidth = specSizeWidth;
                    moreHeight = moreWidth * videoHeight / videoWidth;
                }
            }
        }
        // Results are only stored for the getters; this class does not call setMeasuredDimension
        // itself.
        measuredWidth = moreWidth;
        measuredHeight = moreHeight;
    }


    public int getMeasuredWidth() {
        return measuredWidth;
    }

    public int getMeasuredHeight() {
        return measuredHeight;
    }

    /**
     * 拉伸模式
     * @param scaleMode
     */
    public void setScaleMode(int scaleMode) {
        // Takes effect on the next measure call.
        this.scaleMode = scaleMode;
    }
}
