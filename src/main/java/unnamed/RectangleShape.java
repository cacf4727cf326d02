/*
 * Holds a named rectangle's position source, size value and float value source, all fixed at
 * construction, and turns itself into a drawable node on demand. resolve builds a RectangleNode
 * from the given hosts together with this shape.
 */
package unnamed;

import android.graphics.PointF;

/**
 * Rectangle shape with a position and a size.
 */

public class RectangleShape implements Resolver {
    private final String name;
    private final ValueSource<PointF, PointF> position;
    private final PointValue size;
    private final FloatValueSource floatValue;

    public RectangleShape(String name, ValueSource<PointF, PointF> position, PointValue size,
                   FloatValueSource floatValue) {
        this.name = name;
        this.position = position;
        this.size = size;
        this.floatValue = floatValue;
    }

    public String getName() {
        return name;
    }

    public FloatValueSource getFloatValue() {
        return floatValue;
    }

    public PointValue getSize() {
        return size;
    }

    public ValueSource<PointF, PointF> getPosition() {
        return position;
    }

    @Override
    public ContentNode resolve(DrawableHost drawableHost, AnimationHost animationHost) {
        // Each call builds a new RectangleNode and passes this shape into it.
        return new RectangleNode(drawableHost, animationHost, this);
    }

    @Override
    public String toString() {
        // name and floatValue are left out of this text.
        return "RectangleShape{" +
                "position=" + position +
                ", size=" + size +
                '}';
    }
}
