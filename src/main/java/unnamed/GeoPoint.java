/*
 * Mutable latitude/longitude pair; toString prints them separated by a comma.
 */
package unnamed;

public class GeoPoint {
	public double latitude;
	public double longitude;

	public GeoPoint(double lat, double lng) {
		latitude = lat;
		longitude = lng;
	}

	@Override
	public String toString() {
		return " lat:lng " + latitude + "," + longitude;
	}
}
