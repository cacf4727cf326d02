/*
 * Lazily created singleton that holds the current zoom level plus route start and end points;
 * clearInstance drops it, so the next getInstance builds a fresh state with zoom 0 and no points,
 * while old references keep the old values.
 */
package unnamed;

/**
 * 地图定位状态管理
 */
public class MapLocationState {
    // 单例模式
    private static MapLocationState instance = null;
    // 缩放级别
    private float zoomLevel;
    // 起点
    private GeoPoint startPoint = null;
    // 终点
    private GeoPoint endPoint = null;

    private MapLocationState() {
    }

    public static synchronized MapLocationState getInstance() {
        if (instance == null) {
            instance = new MapLocationState();
        }

        return instance;
    }

    /**
     * 清除实例
     */
    public static synchronized void clearInstance() {
        instance = null;
    }

    public float getZoomLevel() {
        return zoomLevel;
    }

    public void setZoomLevel(float zoomLevel) {
        this.zoomLevel = zoomLevel;
    }

    public GeoPoint getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(GeoPoint startPoint) {
        this.startPoint = startPoint;
    }

    public GeoPoint getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(GeoPoint endPoint) {
        this.endPoint = endPoint;
    }

    /**
     * With no end point both end coordinate getters return 0, which callers cannot tell from a
     * real zero coordinate.
     */
    public double getEndLatitude() {
        return endPoint != null ? endPoint.latitude : Double.valueOf(0);
    }

    public double getEndLongitude() {
        return endPoint != null ? endPoint.longitude : Double.valueOf(0);
    }
}
