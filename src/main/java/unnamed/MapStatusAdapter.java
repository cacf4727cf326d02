/*
 * Exposes a Baidu MapStatus through MapStatusProvider. The center is the status target wrapped as
 * a BaiduGeoPoint, and the zoom is the status zoom level. A null status gives a null center and
 * zoom 0, and getNativeStatus returns null in every case.
 */
package unnamed;

import com.baidu.mapapi.map.MapStatus;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

/**
 * 适配地图状态提供者
 *
 */
public class MapStatusAdapter implements MapStatusProvider {
	public static ChangeQuickRedirect changeQuickRedirect;
	MapStatus mapStatus;
	public MapStatusAdapter(MapStatus mapStatus){
		this.mapStatus = mapStatus;
	}
	@Override
	public GeoPoint getCenter() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4210, new Class[0],
				GeoPoint.class);
		if (result.isSupported) {
			return (GeoPoint) result.result;
		}
		if (mapStatus != null) {
			// A new BaiduGeoPoint is built on each call, so callers never share one instance.
			return new BaiduGeoPoint(mapStatus.target);
		}
		return null;
	}
	@Override
	public float getZoom() {
		if (mapStatus != null) {
			return mapStatus.zoom;
		}
		return 0f;
	}
	@Override
	public Object getNativeStatus() {
		return null;
	}

}
