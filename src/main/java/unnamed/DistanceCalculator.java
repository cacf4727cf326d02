/*
 * Measures the distance between two GeoPoints. Each point is turned into an SDK LatLng, and the
 * value from DistanceUtil.getDistance is returned unchanged.
 */
package unnamed;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

public class DistanceCalculator implements DistanceApi {

	@Override
	public double distance(GeoPoint point1, GeoPoint point2) {
		LatLng latlng1 = new LatLng(point1.latitude,point1.longitude);
		LatLng latng2 = new LatLng(point2.latitude,point2.longitude);
		double dis = DistanceUtil.getDistance(latlng1, latng2);
		return dis;
	}
}
