/*
 * Immutable model of a rectangle: a name plus animatable position, size and corner radius.
 * toContent builds a RectangleContent for a given drawable and layer and passes this shape along.
 */
package unnamed;

import android.graphics.PointF;

public class RectangleShape implements ShapeData {
    public final String name;
    public final AnimatableValue<PointF, PointF> position;
    public final AnimatableSize size;
    public final AnimatableFloat cornerRadius;

    public RectangleShape(String name, AnimatableValue<PointF, PointF> position, AnimatableSize size, AnimatableFloat cornerRadius) {
        this.name = name;
        this.position = position;
        this.size = size;
        this.cornerRadius = cornerRadius;
    }

    public AnimatableFloat getCornerRadius() {
        return cornerRadius;
    }

    public String getName() {
        return name;
    }

    public AnimatableValue<PointF, PointF> getPosition() {
        return position;
    }

    public AnimatableSize getSize() {
        return size;
    }

    @Override
    public String toString() {
        // The text includes only position and size, not name or corner radius.
        return "RectangleShape{" +
                "position=" + position +
                ", size=" + size +
                '}';
    }

    @Override
    public Mergeable toContent(ListController drawable, BaseLayer layer) {
        // Each call creates a new RectangleContent instance.
        return new RectangleContent(drawable, layer, this);
    }
}
