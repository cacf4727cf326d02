/*
 * Exposes a route as its list of GeoPoints, a point count and a driver id string.
 */
package unnamed;

import java.util.List;

public abstract interface DriverInfo {
    public abstract List<GeoPoint> getRoutePoints();

    public abstract int getPointCount();

    public abstract String getDriverIds();
}
