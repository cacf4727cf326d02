/*
 * Wraps an AMap circle behind the MapCircle interface, passing fill color, radius, stroke color
 * and removal straight to it. Each call does nothing when the wrapped circle is null.
 */
package unnamed;

import com.amap.api.maps.model.Circle;

public class CircleOverlay implements MapCircle {

    private Circle circle;

    public CircleOverlay(Circle circle) {
        this.circle = circle;
    }

    @Override
    public void setFillColor(int color) {
        if (circle != null)
            circle.setFillColor(color);
    }

    @Override
    public void setRadius(double radius) {
        if (circle != null)
            circle.setRadius(radius);
    }

    @Override
    public void setStrokeColor(int color) {
        if (circle != null)
            circle.setStrokeColor(color);
    }

    @Override
    public void remove() {
        if (circle != null)
            circle.remove();
    }
}
