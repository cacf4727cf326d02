/*
 * Wraps latitude and longitude pairs, including AMap LatLng values, as GeoPoint objects for shared
 * map code.
 */
package unnamed;

import com.amap.api.maps.model.LatLng;

public class LatLngPoint extends GeoPoint {
    public LatLngPoint(double lat, double lng) {
        super(lat, lng);
    }

    public LatLngPoint(LatLng point) {
        super(point.latitude, point.longitude);
    }
}
