/*
 * Returns the distance between two latitude/longitude pairs using the map library chosen by
 * MapFlagManager's flag: 1 selects AMapUtils, any other value selects DistanceUtil.
 */
package unnamed;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

/**
 * 地图计算两点间距
 */

public class MapDistanceUtils {

    public static final int calculateDistance(double startLat, double startLon, double endLat, double endLon){

        int mapType = MapFlagManager.getInstance().getFlag();
        int distance;
        // 1 为高德地图，其余使用百度地图
        switch (mapType) {
            case 1:
                // Both branches truncate the library result with an int cast, so 199.9 becomes
                // 199.
                distance = (int) AMapUtils.calculateLineDistance(new LatLng(startLat, startLon), new LatLng(endLat, endLon));
                break;
            default:
                distance = (int) DistanceUtil.getDistance(new com.baidu.mapapi.model.LatLng(startLat, startLon),
                                                              new com.baidu.mapapi.model.LatLng(endLat, endLon));
                break;
        }
        return distance;
    }
}
