/*
 * Measures the distance between two points. Only distance is abstract and the four defaults
 * forward to it unchanged, so an implementation overrides distance alone and every alias follows.
 */
package unnamed;

public interface DistanceApi {
    double distance(GeoPoint start, GeoPoint end);

    /** {@link #distance} under the names some callers use. */
    default double calculateDistance(GeoPoint start, GeoPoint end) {
        return distance(start, end);
    }

    default double distanceBetween(GeoPoint start, GeoPoint end) {
        return distance(start, end);
    }

    default double getDistance(GeoPoint start, GeoPoint end) {
        return distance(start, end);
    }

    default double calculate(GeoPoint start, GeoPoint end) {
        return distance(start, end);
    }
}
