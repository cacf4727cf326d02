/*
 * Builds a GeoPoint from a Baidu LatLng by copying its latitude and longitude.
 */
package unnamed;

import com.baidu.mapapi.model.LatLng;

public class BaiduGeoPoint extends GeoPoint {
	public BaiduGeoPoint(LatLng baiduPoint) {
		super(baiduPoint.latitude, baiduPoint.longitude);
	}
}
