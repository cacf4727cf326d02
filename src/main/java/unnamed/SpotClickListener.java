package unnamed;

import com.amap.pickupspot.RecommendSpotInfo;

/**
 * Installed through PickupSpotView.setSpotClickListener. It receives the clicked spot.
 */
public interface SpotClickListener {
    void onSpotClick(RecommendSpotInfo spot);
}
