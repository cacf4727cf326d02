/*
 * Static helpers that join car-type ints into a comma list, collect positions from history
 * entries, and lazily build one shared SDK configuration object.
 */
package unnamed;

import com.amap.api.maps.model.LatLng;
import com.amap.lbs.nearbycar.HistoryLocation;

import java.util.ArrayList;
import java.util.List;

public final class NearCarUtil {

    public static String joinCarTypes(int[] carTypeArray) {
        if (carTypeArray == null || carTypeArray.length == 0) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < carTypeArray.length; i++) {
            builder.append(carTypeArray[i]);
            builder.append(",");
        }
        // Drops the trailing comma, so {1, 3} gives "1,3"; the early return guarantees at least
        // one character here.
        builder.deleteCharAt(builder.length() - 1);   //去掉最后一个字符
        return builder.toString();
    }

    /**
     * Returns null for null or empty input, so callers must check; null entries and entries
     * without a position are skipped, so the list can be shorter or even empty.
     */
    public static List<LatLng> toLatLngs(List<HistoryLocation> list) {
        if (list == null || list.size() == 0) {
            return null;
        }
        List<LatLng> latLngList = new ArrayList<LatLng>();
        for (HistoryLocation historyLocation : list) {
            if (historyLocation != null && historyLocation.getPosition() != null) {
                latLngList.add(historyLocation.getPosition());
            }
        }
        return latLngList;
    }

    private static com.amap.api.col._3slscpnb.kc sdkConfig = null;
    public static com.amap.api.col._3slscpnb.kc getSdkConfig() {
        // A failed build is swallowed and null returned, and the next call tries again.
        if (sdkConfig == null) {
            try {
                sdkConfig = new com.amap.api.col._3slscpnb.kc.a_2("nearbycar", "1.5.0",
                            "AMAP_SDK_Android_NearByCar_1.5.0").a("1.5.0").a(true)
                            .a(new String[]{"com.amap.lbs.nearbycar"}).a();
            } catch (Throwable e) {

            }
        }
        return sdkConfig;
    }

}
