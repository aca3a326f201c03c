/*
 * Drawable that renders a list of SVG path strings, each drawn in the color at the same index, and
 * rescales them to the bounds it is given. setPathData parses the strings into originalPaths and
 * measures them. setBounds rebuilds paths from originalPaths, scaled by the new size over
 * baseWidth and baseHeight, and measures again through updatePathBounds. The base size comes from
 * the first measurement after setPathData, or from setLayout. draw paints straight onto the canvas
 * when the paint is opaque; otherwise it uses a cached bitmap, shown with the paint's alpha.
 */
package unnamed;

import com.scwang.smartrefresh.layout.internal.PaintDrawable;
import com.scwang.smartrefresh.layout.internal.pathview.PathParser;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Region;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 可以加载并显示SVG图片的Drawable
 */
public class PathDrawable extends PaintDrawable {

    /**
     * Static scratch region that every instance reuses while measuring paths.
     */
    public static final Region tmpRegion = new Region();
    /**
     * A clip that covers the whole int range, so setPath keeps each path's full area.
     */
    public static final Region maxClipRegion = new Region(Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE);
    public int width = 1;
    public int height = 1;
    public Bitmap cacheBitmap;
    public boolean cacheDirty;
    public List<Path> originalPaths;
    public List<String> pathData;
    public List<Path> paths;
    public List<Integer> colors;
    public int offsetX = 0;
    public int offsetY = 0;
    public int baseWidth;
    public int baseHeight;

    /**
     * Takes the union of every path's region bounds (whole pixels), stores its top-left as the
     * offset and its size as width and height, then sizes the drawable to match at the current
     * left and top. Example: paths spanning x 10..50 and y 5..25 give offset (10,5) and size
     * 40x20. Returns false when there are no paths or the union is empty; it then forces width,
     * height and any zero base to 1, so divisions by baseWidth and baseHeight never use zero.
     */
    public boolean updatePathBounds() {
        Integer minTop = null, minLeft = null;
        Integer maxRight = null, maxBottom = null;
        if (paths != null) {
            for (Path path : paths) {
                tmpRegion.setPath(path, maxClipRegion);
                final Rect bounds = tmpRegion.getBounds();
                minTop = Math.min(minTop == null ? bounds.top : minTop, bounds.top);
                minLeft = Math.min(minLeft == null ? bounds.left : minLeft, bounds.left);
                maxRight = Math.max(maxRight == null ? bounds.right : maxRight, bounds.right);
                maxBottom = Math.max(maxBottom == null ? bounds.bottom : maxBottom, bounds.bottom);
            }
        }
        offsetX = minLeft == null ? 0 : minLeft;
        offsetY = minTop == null ? 0 : minTop;
        width = maxRight == null ? 0 : maxRight - offsetX;
        height = maxBottom == null ? 0 : maxBottom - offsetY;

        if (baseWidth == 0) {
            baseWidth = width;
        }

        if (baseHeight == 0) {
            baseHeight = height;
        }

        final Rect bounds = getBounds();
        boolean result = true;
        if (width != 0 && height != 0) {
            // Uses super so that measuring does not start the override's rescale again.
            super.setBounds(bounds.left, bounds.top, bounds.left + width, bounds.top + height);
        } else {
            if (baseWidth == 0) {
                baseWidth = 1;
            }

            if (baseHeight == 0) {
                baseHeight = 1;
            }
            height = 1;
            width = 1;
            result = false;
        }

        return result;
    }

    //设置svg高度换算宽度的对应逻辑
    public void scaleToHeight(final int hp) {
        final Rect rect = getBounds();
        // The ratio scales all four edges, so the aspect ratio is kept and a non-zero origin moves
        // too; bounds 0,0,40,20 with hp 60 give k 3 and bounds 0,0,120,60.
        final float k = 1.0f * hp / rect.height();
        setBounds((int) (rect.left * k), (int) (rect.top * k), (int) (rect.right * k), (int) (rect.bottom * k));
    }

    //设置svg宽度换算高度的对应逻辑
    public void scaleToWidth(final int renderSize) {
        final Rect rect = getBounds();
        // Same as scaleToHeight but the ratio comes from the width; bounds 0,0,40,20 with
        // renderSize 80 give 0,0,80,40.
        final float k = 1.0f * renderSize / rect.width();
        setBounds((int) (rect.left * k), (int) (rect.top * k), (int) (rect.right * k), (int) (rect.bottom * k));
    }

    @Override
    public void draw(@NonNull final Canvas canvas) {
        final Rect bounds = getBounds();
        final int width = bounds.width();
        final int height = bounds.height();
        // Below full alpha the paths are drawn once into the bitmap and then faded together,
        // instead of each overlapping path blending on its own.
        if (mPaint.getAlpha() == 0xFF) {
            canvas.save();
            // Shifts by the offset so the top-left of the paths' union lands on the top-left of
            // the bounds.
            canvas.translate(bounds.left - offsetX, bounds.top - offsetY);

            if (paths != null) {
                for (int n = 0; n < paths.size(); ++n) {
                    if (colors != null && n < colors.size()) {
                        mPaint.setColor(colors.get(n));
                    }
                    canvas.drawPath(paths.get(n), mPaint);
                }
                mPaint.setAlpha(0xFF);
            }

            canvas.restore();
        } else {
            ensureBitmap(width, height);
            // ensureBitmap sets the flag when it reallocates, and new path data or colors set it
            // too, so the cache is only redrawn when its content changes.
            if (cacheDirty) {
                cacheBitmap.eraseColor(0);
                final Canvas cacheCanvas = new Canvas(cacheBitmap);
                drawPaths(cacheCanvas);
                cacheDirty = false;
            }
            canvas.drawBitmap(cacheBitmap, bounds.left, bounds.top, mPaint);
        }
    }

    @Override
    public void setBounds(final int left, final int top, final int right, final int bottom) {
        final int newWidth = right - left;
        final int newHeight = bottom - top;
        // Rescales only when paths exist and the size changes; a pure move keeps the current
        // paths. Because scaling always starts from originalPaths, repeated resizes do not add up
        // rounding; base 40x20 resized to 80x40 scales by 2 in both directions.
        if (originalPaths != null && originalPaths.size() > 0 && (newWidth != width || newHeight != height)) {
            final int oldOffsetX = offsetX, oldOffsetY = offsetY;
            paths = PathParser.transformScale(1.0f * newWidth / baseWidth, 1.0f * newHeight / baseHeight, originalPaths, pathData);
            // When the scaled paths have no area, the requested size is used and the old offset is
            // scaled by the same ratios.
            if (!updatePathBounds()) {
                width = newWidth;
                height = newHeight;
                offsetX = (int) (1.0f * oldOffsetX * newWidth / baseWidth);
                offsetY = (int) (1.0f * oldOffsetY * newHeight / baseHeight);
                super.setBounds(left, top, right, bottom);
            }
        } else {
            super.setBounds(left, top, right, bottom);
        }
    }

    @Override
    public void setBounds(@NonNull final Rect bounds) {
        setBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    /**
     * Clears the base size so the next measurement sets it. paths and originalPaths share one list
     * until the first resize replaces paths. Returns false when no path has any area.
     */
    public boolean setPathData(final String... paths) {
        baseWidth = baseHeight = 0;
        pathData = new ArrayList<>();
        this.paths = this.originalPaths = new ArrayList<>();
        for (final String path : paths) {
            pathData.add(path);
            this.originalPaths.add(PathParser.createPathFromPathData(path));
        }
        cacheDirty = true;
        return updatePathBounds();
    }

    /**
     * Sets the offset (first argument x, second y) and the size directly, with no measuring. The
     * size also becomes the base size, and the current top-left is kept.
     */
    public void setLayout(final int or, final int ol, final int ow, final int oh) {
        final Rect bounds = getBounds();
        baseWidth = width = ow;
        baseHeight = height = oh;
        offsetX = or;
        offsetY = ol;
        super.setBounds(bounds.left, bounds.top, bounds.left + width, bounds.top + height);
    }

    /**
     * Colors match paths by index; any path past the end of the list is drawn with the paint's
     * last color.
     */
    public void setColors(final int... colors) {
        cacheDirty = true;
        this.colors = new ArrayList<>();
        for (final int color : colors) {
            this.colors.add(color);
        }
    }

    /**
     * Only the offset is translated here, because the cache bitmap's origin already sits at the
     * bounds' top-left.
     */
    public final void drawPaths(final Canvas canvas) {
        canvas.translate(-offsetX, -offsetY);
        if (paths != null) {
            for (int n = 0; n < paths.size(); ++n) {
                if (colors != null && n < colors.size()) {
                    mPaint.setColor(colors.get(n));
                }
                canvas.drawPath(paths.get(n), mPaint);
            }
        }
    }

    public final void ensureBitmap(final int w, final int h) {
        // Bitmap.createBitmap throws for a zero width or height, so the translucent branch of draw
        // needs bounds that are not empty.
        if (cacheBitmap == null || w != cacheBitmap.getWidth() || h != cacheBitmap.getHeight()) {
            cacheBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            cacheDirty = true;
        }
    }

}
