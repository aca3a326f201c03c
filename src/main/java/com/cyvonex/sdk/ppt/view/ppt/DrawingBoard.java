/*
 * Draws keyed stroke paths, one Paint per key, over the view. It scales them from the 640 by 480
 * virtual space with mPathMatrix and shifts the canvas by the scroll offset. draw copies incoming
 * paths into paths. onDraw builds the matrix on its first pass, and the shared mHasSetMatrix flag
 * decides when paths are scaled: paths stored before that pass are transformed in place during it,
 * and later ones are transformed as they are copied. The scroll offset reads scale, which onLayout
 * creates, so layout must come before drawing.
 */
package com.cyvonex.sdk.ppt.view.ppt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.cyvonex.sdk.ppt.model.PPTInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DrawingBoard extends View {

    //坐标系
    public CoordinateScale scale;

    //笔--这里这样设计，主要是为了表格页，还原多人绘制时的笔的颜色
    public Map<String, Paint> paints = new HashMap<>();
    /**
     * Path lists keyed the same way as paints; a key missing from a later draw keeps its old paths
     * until clean.
     */
    public Map<String, List<Path>> paths = new HashMap<>();
    //直接滚动相同高度
    public int scrolledY = 0;
    //绘制线的 Matrix
    public Matrix mPathMatrix = new Matrix();
    //是否已经设置 matrix
    public boolean mHasSetMatrix = false;

    public DrawingBoard(Context context) {
        this(context, null);
    }

    public DrawingBoard(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawingBoard(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 更新属性
     */
    private void initPaint(Map<String, PPTInfo.Line> data, String id) {

        //判断map中是否存在指定key的元素
        if (paints.containsKey(id)) {
            // An existing Paint keeps its style and width and only gets its color refreshed; the
            // put stores the same object back.
            Paint paint = paints.get(id);
            if (TextUtils.isEmpty(data.get(id).color)){
                paint.setColor(Color.RED);
            }else{
                // The color is expected without a leading '#', which is prepended;
                // Color.parseColor throws IllegalArgumentException for text it cannot parse.
                paint.setColor(Color.parseColor("#" + data.get(id).color));
            }

            paints.put(id, paint);

        } else {
            // New keys get a 4-pixel anti-aliased stroke; the width stays in pixels because only
            // paths, never the canvas, are scaled.
            Paint paint = new Paint();

            if (TextUtils.isEmpty(data.get(id).color)){
                paint.setColor(Color.RED);
            }else{
                paint.setColor(Color.parseColor("#" + data.get(id).color));
            }

            paint.setStyle(Paint.Style.STROKE);//设置非填充
            paint.setStrokeWidth(4);//笔宽4像素
            paint.setAntiAlias(true);//抗锯齿

            paints.put(id, paint);
        }
    }

    /**
     * Freshly copied paths are scaled here when the matrix is already set, otherwise by the next
     * onDraw, so each path is scaled once. An empty map clears everything rather than keeping old
     * lines.
     */
    public void draw(Map<String, PPTInfo.Line> data) {
        if (data.size() == 0) {
            clean();
            return;
        }
        for (String id : data.keySet()) {
            initPaint(data, id);
            // Each source Path is copied, so transforming it here or in onDraw never alters the
            // caller's paths held in data.
            List<Path> temp = new ArrayList<>(data.get(id).path.size());
            for (Path p : data.get(id).path) {
                Path copy = new Path(p);
                if (mHasSetMatrix) {
                    copy.transform(mPathMatrix);
                }
                temp.add(copy);
            }
            paths.put(id, temp);
        }
        invalidate();
    }

    public void clean() {
        paints.clear();
        paths.clear();
        invalidate();
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.TRANSPARENT);

        // Only before the first draw is the matrix built from the measured size; e.g. a 1280 by
        // 720 view gives 2.0 by 1.5, and it stays fixed afterwards even if the view is resized.
        if (!mHasSetMatrix) {
            float scaleX = (float) getMeasuredWidth() / CoordinateScale.VIRTUAL_WIDTH;
            float scaleY = (float) getMeasuredHeight() / CoordinateScale.VIRTUAL_HEIGHT;

            mPathMatrix.reset();
            mPathMatrix.setScale(scaleX, scaleY);
        }

        int count = canvas.getSaveCount();
        canvas.save();

        float translateY = getTranslateY();
        // Scrolling is applied to the canvas, not the paths, so stored paths stay in unscrolled
        // view pixels.
        canvas.translate(0, -translateY);

        drawLines(canvas, mPathMatrix);

        canvas.restoreToCount(count);
        mHasSetMatrix = true;
    }

    /**
     * 根据 scrolledY 获取实际的滚动距离
     */
    private float getTranslateY() {
        // scrolledY is in virtual units; a view 720 high gives scale 1.5, so 100 scrolls 150
        // pixels.
        return scrolledY * scale.getScaleY();
    }

    private void drawLines(Canvas canvas, Matrix matrix){

        if (paths.size() <= 0) {
            return;
        }

        Set<String> keys = paths.keySet();
        for (String key : keys) {
            Paint paint = paints.get(key);
            List<Path> rectList = paths.get(key);
            for (Path path:rectList) {
                //添加 matrix, 后面可以考虑保存 matrix
                if (!mHasSetMatrix) {
                    path.transform(matrix);
                }
                drawLines(canvas, paint, path);
            }
        }

    }

    private void drawLines(Canvas canvas, Paint paint, Path path) {
        if (path == null) {
            return;
        }
        canvas.drawPath(path, paint);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        //如果重来没有初始化xy坐标，则初始化一次
        if (scale == null) {
            // scale keeps the first laid-out size; later size changes do not update it.
            scale = new CoordinateScale(getWidth(), getHeight());
        }

        int newWidth = getWidth();
        int newHeight = getHeight();
    }

    public void scroll(int height) {
        // Replaces the offset rather than adding to it.
        scrolledY = height;
        invalidate();
    }
}
