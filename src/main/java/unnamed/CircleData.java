/*
 * Mutable holder for a circle's center, radius, stroke and fill. Each setter assigns one public
 * field and returns the same instance so calls chain, e.g. new
 * CircleData().setCenter(p).setRadius(50). Unset fields keep Java defaults: null center and zero
 * for the numbers.
 */
package unnamed;

public class CircleData {
    public GeoPoint center;
    public int fillColor;
    public double radius;
    public int strokeColor;
    public float strokeWidth;

    public CircleData setRadius(double radius) {
        this.radius = radius;
        return this;
    }

    public CircleData setCenter(GeoPoint center) {
        this.center = center;
        return this;
    }

    public CircleData setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    public CircleData setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public CircleData setFillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }
}
