/*
 * Camera state: the center point, the zoom, and the SDK's own status object.
 */
package unnamed;

public interface MapStatus2 {

	GeoPoint getCenter();

	float getZoom();

	/**
	 * 获取地图状态,不同的地图实现,状态不同.
	 *
	 * @return 地图实现的状态类
	 */
	Object getNativeStatus();
}
