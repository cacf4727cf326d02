/*
 * Adapts an AMap PolygonOptions to the PolygonData interface, converting between GeoPoint and
 * LatLng. Setters forward to the options and return this so calls can be chained, and getters read
 * straight from the options. When the wrapped options are null, setters do nothing and getters
 * return 0, false or null.
 */
package unnamed;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolygonOptions;

import java.util.ArrayList;
import java.util.List;

public class PolygonOptionsWrapper implements PolygonData {

    private PolygonOptions polygonOptions;
    /**
     * Holds the last list converted in setPoints or read in getPoints; it is replaced on each
     * call, not kept in step with the options.
     */
    private List<LatLng> points = new ArrayList<LatLng>();

    public PolygonOptionsWrapper(PolygonOptions polygonOptions) {
        this.polygonOptions = polygonOptions;
    }

    @Override
    public PolygonData setPoints(List<GeoPoint> geoPoints) {
        if (polygonOptions != null) {
            // A fresh list is built on each call and passed to polygonOptions.addAll; a null
            // geoPoints throws NullPointerException when options are set.
            points = new ArrayList<LatLng>();
            for (GeoPoint geoPoint : geoPoints) {
                points.add(new LatLng(geoPoint.latitude, geoPoint.longitude));
            }
            polygonOptions.addAll(points);
        }
        return this;
    }

    @Override
    public PolygonData setFillColor(int color) {
        if (polygonOptions != null) {
            polygonOptions.fillColor(color);
        }
        return this;
    }

    @Override
    public int getFillColor() {
        if (polygonOptions != null) {
            return polygonOptions.getFillColor();
        }
        return 0;
    }

    @Override
    public List<GeoPoint> getPoints() {
        if (polygonOptions != null) {
            // Reads the points from the options themselves, so points added to the options
            // directly also appear; each is copied into a new GeoPoint list.
            points = polygonOptions.getPoints();
            List<GeoPoint> geoPoints = new ArrayList<>();
            for (LatLng point : points) {
                geoPoints.add(new GeoPoint(point.latitude, point.longitude));
            }
            return geoPoints;
        }
        return null;
    }

    @Override
    public int getStrokeColor() {
        if (polygonOptions != null) {
            return polygonOptions.getStrokeColor();
        }
        return 0;
    }

    @Override
    public float getStrokeWidth() {
        if (polygonOptions != null) {
            return polygonOptions.getStrokeWidth();
        }
        return 0;
    }

    @Override
    public float getZIndex() {
        if (polygonOptions != null) {
            return polygonOptions.getZIndex();
        }
        return 0;
    }

    @Override
    public boolean isVisible() {
        if (polygonOptions != null) {
            return polygonOptions.isVisible();
        }
        return false;
    }

    @Override
    public PolygonData setStrokeColor(int color) {
        if (polygonOptions != null) {
            polygonOptions.strokeColor(color);
        }
        return this;
    }

    @Override
    public PolygonData setStrokeWidth(float width) {
        if (polygonOptions != null) {
            polygonOptions.strokeWidth(width);
        }
        return this;
    }

    @Override
    public PolygonData setVisible(boolean visible) {
        if (polygonOptions != null) {
            polygonOptions.visible(visible);
        }
        return this;
    }
}
