/*
 * Lookup contract returning the RecommendSpotInfo list for one map location.
 */
package unnamed;

import com.amap.api.maps.model.LatLng;
import com.amap.pickupspot.RecommendSpotInfo;

import java.util.List;

public interface RecommendSpotSource {
    List<RecommendSpotInfo> fetchSpots(LatLng latLng);
}
