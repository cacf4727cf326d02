/*
 * Holds a fixed fallback location and a global mutable flag that resetPointMoved clears to false.
 */
package unnamed;

/**
 * 地图默认配置
 */
public class MapDefaults {

    /**
     * 默认定位点
     */
    public static final GeoPoint defaultPoint = new GeoPoint(39.915184, 116.403945);

    /**
     * 定位点是否被移动
     */
    public static boolean pointMoved = false;

    public static void resetPointMoved() {
        pointMoved = false;
    }
}
