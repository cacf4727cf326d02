/*
 * Computes the straight-line distance between two GeoPoints. It converts each point to an AMap
 * LatLng and passes both to AMapUtils.calculateLineDistance, unless PatchProxy reports a supported
 * result, which is returned instead.
 */
package unnamed;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

public class AmapDistanceCalculator implements DistanceApi {
	public static ChangeQuickRedirect changeQuickRedirect;

	@Override
	public double distance(GeoPoint point1, GeoPoint point2) {
		// A supported PatchProxy result is unboxed from Double and takes the place of the
		// calculation below.
		PatchProxyResult result = PatchProxy.proxy(new Object[]{point1, point2}, this, changeQuickRedirect, false, 4209,
				new Class[]{GeoPoint.class, GeoPoint.class}, double.class);
		if (result.isSupported) {
			return (Double) result.result;
		}
		return AMapUtils.calculateLineDistance(new LatLng(point1.latitude, point1.longitude), new LatLng(point2.latitude, point2.longitude));
	}

}
