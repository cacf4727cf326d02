package unnamed;

import android.util.Pair;

import com.amap.api.maps.model.LatLng;

import java.util.List;

/**
 * 单个禁止停车点结果回调
 */
public interface ForbidParkingCallback {
    /**
     * 回调
     */
    void onResult(LatLng point, int errorCode, String errorMessage,
                  String errorDetail,
                  Pair<List<String>, List<ForbidParkingSegment>> data);
}
