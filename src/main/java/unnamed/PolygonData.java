/*
 * Polygon points and style. Each setter returns a PolygonData so calls chain, the getters read
 * values back, and getZIndex has no setter here.
 */
package unnamed;

import java.util.List;

public interface PolygonData {
    PolygonData setStrokeWidth(float width);

    PolygonData setPoints(List<GeoPoint> points);

    PolygonData setVisible(boolean visible);

    PolygonData setFillColor(int fillColor);

    PolygonData setStrokeColor(int strokeColor);

    int getFillColor();

    List<GeoPoint> getPoints();

    int getStrokeColor();

    float getStrokeWidth();

    float getZIndex();

    boolean isVisible();
}
