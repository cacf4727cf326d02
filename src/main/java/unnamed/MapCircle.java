/*
 * Handle to a circle whose radius and colors can change, or be removed.
 */
package unnamed;

public interface MapCircle {
    void remove();

    void setFillColor(int color);

    void setRadius(double radius);

    void setStrokeColor(int color);
}
