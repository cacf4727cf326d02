/*
 * Converts an AMap services LatLonPoint into an AMap maps LatLng with the same latitude and
 * longitude, unless PatchProxy supplies a replacement result.
 */
package unnamed;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

public class LatLngConverter {
	public static ChangeQuickRedirect changeQuickRedirect;

	public static LatLng toLatLng(LatLonPoint point){
		// This is a static method, so PatchProxy receives null in place of an instance.
		PatchProxyResult result = PatchProxy.proxy(new Object[]{point}, null, changeQuickRedirect, true, 4206,
				new Class[]{LatLonPoint.class}, LatLng.class);
		if (result.isSupported) {
			return (LatLng) result.result;
		}
		// A null point throws here, because its coordinates are read directly.
		return new LatLng(point.getLatitude(), point.getLongitude());
	}
}
