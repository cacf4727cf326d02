/*
 * Reverse-geocodes a GeoPoint through an AMap GeocodeSearch and delivers the resulting address to
 * a GeocodeCallback. regeocode installs the listener that turns the asynchronous AMap result into
 * a ReverseGeocodeAddress. requestRegeocode only sends the query, so results reach the callback
 * only through a listener that regeocode has set. The listener keeps the point passed to
 * regeocode, and the reported latitude and longitude come from that point rather than from the one
 * given to requestRegeocode. If the GeocodeSearch could not be built, both methods do nothing.
 */
package unnamed;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

public class GeocodeSearcher implements GeocodeApi {
	public static ChangeQuickRedirect changeQuickRedirect;
	public GeocodeSearch geocodeSearch;
	public Context context;
	
	public GeocodeSearcher(Context context) {
		this.context = context;
		// A construction failure is printed and leaves geocodeSearch null, which both methods
		// check before use.
		try {
			geocodeSearch = new GeocodeSearch(context);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void regeocode(final GeocodeCallback callback, final GeoPoint point) {
		if (PatchProxy.proxy(new Object[]{callback, point}, this, changeQuickRedirect, false, 4179,
				new Class[]{GeocodeCallback.class, GeoPoint.class}, void.class).isSupported) {
			return;
		}
		if (geocodeSearch != null) {
			geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
				public static ChangeQuickRedirect changeQuickRedirect;
				
				@Override
				public void onRegeocodeSearched(RegeocodeResult result, int errorCode) {
					if (PatchProxy.proxy(new Object[]{result, new Integer(errorCode)}, this, changeQuickRedirect, false, 4181,
							new Class[]{RegeocodeResult.class, int.class}, void.class).isSupported) {
						return;
					}
					// Only code 1000 with a non-null result counts as success. Any other case goes
					// to onError with the raw code unchanged, so a null result reports 1000 as an
					// error.
					if (errorCode == 1000 && result != null) {
	    				RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
	    				// Province, city, district, formatted address, street, number and city
	    				// code are copied from the AMap address. The coordinates are those of the
	    				// captured point.
	    				ReverseGeocodeAddress addressInfo = new ReverseGeocodeAddress();
	    				addressInfo.setLat(point.latitude);
	    				addressInfo.setLon(point.longitude);
	    				addressInfo.setProvince(regeocodeAddress.getProvince());
	    				addressInfo.setCityName(regeocodeAddress.getCity());
	    				addressInfo.setDistrictName(regeocodeAddress.getDistrict());
	    				addressInfo.setFormatAddress(regeocodeAddress.getFormatAddress());
	    				addressInfo.setStreet(regeocodeAddress.getStreetNumber().getStreet());
	    				addressInfo.setNumber(regeocodeAddress.getStreetNumber().getNumber());
	    				addressInfo.setCityCode(regeocodeAddress.getCityCode());
	    				callback.onSuccess(addressInfo);
	    			}else {
	    				callback.onError(errorCode);
	    			}
				}
				
				@Override
				public void onGeocodeSearched(GeocodeResult result, int code) {
				}
			});
		}
	}
	@Override
	public void requestRegeocode(GeoPoint point) {
		if (PatchProxy.proxy(new Object[]{point}, this, changeQuickRedirect, false, 4180, new Class[]{GeoPoint.class},
				void.class).isSupported) {
			return;
		}
		// A null point is ignored without any callback, so the caller hears nothing for it.
		if (geocodeSearch != null  && point != null) {
			LatLonPoint latLonPoint = new LatLonPoint(point.latitude, point.longitude);
			// Searches within radius 200 (metres in the AMap API) of the point, using the
			// "autonavi" coordinate type.
			RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, "autonavi");
			geocodeSearch.getFromLocationAsyn(query);
		}
	}

}
