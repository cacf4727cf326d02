/*
 * Read-only pair of latitude and longitude as doubles.
 */
package unnamed;

public interface GeoLocation {
    double getLatitude();

    double getLongitude();
}
