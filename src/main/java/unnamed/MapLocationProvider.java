/*
 * Reports a current position as a GeoPoint.
 */
package unnamed;

public interface MapLocationProvider {
	GeoPoint getLocationPoint();
}
