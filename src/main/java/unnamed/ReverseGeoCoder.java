/*
 * Reverse-geocodes a GeoPoint with the map SDK. The caller gets either a filled
 * ReverseGeocodeAddress or the ordinal of the SDK error. regeocode must run first, because it
 * creates the coder and binds the callback and point; requestRegeocode then sends the query.
 */
package unnamed;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

/**
 * Reverse geocoder that turns a point into an ReverseGeocodeAddress for pickup.
 */
public class ReverseGeoCoder implements GeocodeApi {

	private GeoCoder reverseGeoCoder;

	@Override
	public void regeocode(final GeocodeCallback callback, final GeoPoint point) {
		// Each call replaces the coder, so later requests report only to the callback given most
		// recently.
		reverseGeoCoder = GeoCoder.newInstance();
		// 设置反地理编码
		reverseGeoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {

			@Override
			public void onGetGeoCodeResult(GeoCodeResult arg0) {
			}

			@Override
			public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
				// A null result, or a result with a null error, reaches neither callback method.
				if (result != null && result.error != null) {
					if (result.error == SearchResult.ERRORNO.NO_ERROR) {
						ReverseGeoCodeResult.AddressComponent aComponent = result.getAddressDetail();
						ReverseGeocodeAddress pickup = new ReverseGeocodeAddress();
						// The coordinates come from the point given to regeocode, not from the
						// point later passed to requestRegeocode.
						pickup.setLat(point.latitude);
						pickup.setLon(point.longitude);
						pickup.setProvince(aComponent.province);
						pickup.setCityName(aComponent.city);
						pickup.setDistrictName(aComponent.district);
						pickup.setFullAddress(result.getAddress());
						pickup.setStreet(aComponent.street);
						pickup.setNumber(aComponent.streetNumber);
						pickup.setCity(aComponent.city);
						callback.onAddressResult(pickup);
					} else {
						// Ordinal of the SDK error enum; it follows that enum's declaration order.
						callback.onError(result.error.ordinal());
					}
				}
			}
		});
	}

	@Override
	public void requestRegeocode(GeoPoint point) {
		// Does nothing before regeocode has created the coder, or for a null point.
		if (reverseGeoCoder != null && point != null) {
			LatLng latngPoint = new LatLng(point.latitude, point.longitude);
			reverseGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latngPoint));
		}
	}

}
