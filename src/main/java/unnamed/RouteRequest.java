/*
 * Start and end coordinates copied as primitives from two GeoPoints, plus a list of extra points;
 * a null GeoPoint throws NullPointerException.
 */
package unnamed;

import java.util.ArrayList;

public class RouteRequest {
    public ArrayList<GeoPoint> list = new ArrayList<>();
    public double startLatitude;
    public double startLongitude;
    public double endLongitude;
    public double endLatitude;

    public RouteRequest(GeoPoint point1, GeoPoint point2) {
        this.startLatitude = point1.latitude;
        this.startLongitude = point1.longitude;
        this.endLongitude = point2.longitude;
        this.endLatitude = point2.latitude;
    }

    /**
     * Stores the caller's own ArrayList, not a copy, so later changes to that list show here;
     * passing null leaves list null.
     */
    public RouteRequest(GeoPoint point1, GeoPoint point2, ArrayList<GeoPoint> arrayList) {
        this.startLatitude = point1.latitude;
        this.startLongitude = point1.longitude;
        this.endLongitude = point2.longitude;
        this.endLatitude = point2.latitude;
        this.list = arrayList;
    }
}
