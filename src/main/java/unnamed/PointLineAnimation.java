/*
 * Fades the paint of one line segment from fromValue to toValue alpha while the animation runs;
 * draw() then strokes the line with whatever alpha the paint has at that moment. The endpoints are
 * kept relative to their midpoint, so the line lands in place only on a canvas whose origin has
 * been moved to `center`.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.util.Random;

public class PointLineAnimation extends Animation {
    public final Paint paint = new Paint();
    public PointF start, end, center;
    public int index;

    public PointLineAnimation(int index, PointF start, PointF end, int color, int width) {
        this.index = index;
        // Example: start (0,0) and end (10,4) give center (5,2), so the stored endpoints become
        // (-5,-2) and (5,2).
        center = new PointF((start.x + end.x) / 2, (start.y + end.y) / 2);
        this.start = new PointF(start.x - center.x, start.y - center.y);
        this.end = new PointF(end.x - center.x, end.y - center.y);
        setColor(color);
        setStrokeWidth(width);

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
    }

    public float fromValue = 1.0f;
    public float toValue = 0.4f;
    public float offset;

    public void setRandomOffset(int range) {
        // nextInt(range) yields 0..range-1, so offset ends up in 1..range; e.g. range 10 with a
        // draw of 3 gives 7. A range of 0 or less makes nextInt throw.
        offset = -new Random().nextInt(range) + range;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // Linear blend, e.g. the defaults 1.0 to 0.4 at half time give 0.7, which setAlpha turns
        // into 178.
        float alpha = fromValue + (toValue - fromValue) * interpolatedTime;
        setAlpha(alpha);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setStrokeWidth(int width) {
        paint.setStrokeWidth(width);
    }

    public void startFromTo(float fromValue, float toValue) {
        this.fromValue = fromValue;
        this.toValue = toValue;
        // The new bounds take effect from the start of the restarted run.
        this.start();
    }

    public void setAlpha(float alpha) {
        paint.setAlpha((int) (alpha * 255));
    }

    public void draw(Canvas canvas) {
        canvas.drawLine(start.x, start.y, end.x, end.y, paint);
    }
}
