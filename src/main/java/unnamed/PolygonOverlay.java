/*
 * Wraps an AMap Polygon behind MapPolygon for point containment tests and removal. A null point or
 * a removed polygon makes contains return false.
 */
package unnamed;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polygon;

import java.util.ArrayList;
import java.util.List;

public class PolygonOverlay implements MapPolygon {

    private Polygon polygon;
    private List<GeoPoint> list = new ArrayList<GeoPoint>();

    public PolygonOverlay(Polygon polygon) {
        this.polygon = polygon;
    }

    @Override
    public boolean contains(GeoPoint point) {
        if (point != null && polygon != null) {
            LatLng pt = new LatLng(point.latitude, point.longitude);
            return polygon.contains(pt);
        }
        return false;
    }


    @Override
    public void remove() {
        if (polygon != null) {
            polygon.remove();
            // Clearing the reference makes later remove calls do nothing.
            polygon = null;
        }
    }
}
