/*
 * Returns the recommended spots for a given LatLng center when asked.
 */
package unnamed;

import com.amap.api.maps.model.LatLng;
import com.amap.pickupspot.RecommendSpotInfo;

import java.util.List;

public interface SpotQueryListener {
    List<RecommendSpotInfo> querySpots(LatLng center);
}
