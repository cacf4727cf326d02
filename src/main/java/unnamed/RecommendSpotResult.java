/*
 * Holder pairing a list of RecommendSpotInfo entries with one CustomRecommendSpotArea, exposed
 * through getters only.
 */
package unnamed;

import com.amap.pickupspot.CustomRecommendSpotArea;
import com.amap.pickupspot.RecommendSpotInfo;

import java.util.List;

public class RecommendSpotResult {
    private List<RecommendSpotInfo> spots;
    private CustomRecommendSpotArea area;

    public List<RecommendSpotInfo> getSpots() {
        return spots;
    }

    public CustomRecommendSpotArea getArea() {
        return area;
    }
}
