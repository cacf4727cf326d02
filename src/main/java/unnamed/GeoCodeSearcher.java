/*
 * Turns an address string into coordinates through a Baidu GeoCoder, handing each located forward
 * result to a GeoCodeCallback as a GeoPoint. Results arrive asynchronously through the listener
 * registered on the shared geoCoder, so setGeoCodeListener should run before geocode.
 */
package unnamed;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

/**
 * Forward geocoder that delivers results asynchronously to a GeoCodeCallback as a GeoPoint.
 */
public class GeoCodeSearcher implements GeoCodeApi {

	public GeoCoder geoCoder = null;
	
	public GeoCodeSearcher() {
		geoCoder = GeoCoder.newInstance();
	}

	@Override
	public void setGeoCodeListener(final GeoCodeCallback listener) {
		if (geoCoder != null) {
			geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {

				// Reverse results are ignored because this class only issues forward geocode
				// requests.
				@Override
				public void onGetReverseGeoCodeResult(ReverseGeoCodeResult arg0) {
				}
				
				@Override
				public void onGetGeoCodeResult(GeoCodeResult result) {
					// A null result or absent callback is dropped silently, so the caller gets no
					// failure signal.
					if (result == null || listener == null) {
						return;
					}
					LatLng latng = result.getLocation();
					// A result without a location likewise produces no callback.
					if (latng != null) {
						GeoPoint point = new GeoPoint(latng.latitude,latng.longitude);
						listener.onGeocodeResult(point);
					}
				}
			});
		}
	}

	@Override
	public void geocode(String cityAndAddress) {
		if (geoCoder != null) {
			// The same string is passed as both the address and the city.
			GeoCodeOption op = new GeoCodeOption().address(cityAndAddress).city(cityAndAddress);
			geoCoder.geocode(op);
		}
	}
}
