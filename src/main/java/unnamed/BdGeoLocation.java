/*
 * Holds a latitude and longitude as boxed values, together with a matching SDK LatLng, and returns
 * them through GeoLocation.
 */
package unnamed;

import com.baidu.mapapi.model.LatLng;

public class BdGeoLocation implements GeoLocation {

	private LatLng latLng = null;
	private Double latitude = null;
	private Double longitude = null;
	
	public BdGeoLocation(Double lat, Double lng) {
		latLng = new LatLng(lat, lng);
		latitude = lat;
		longitude = lng;
	}
	
	@Override
	public double getLatitude() {
		return latitude;
	}

	@Override
	public double getLongitude() {
		return longitude;
	}

}
