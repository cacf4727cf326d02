package unnamed;

import com.amap.pickupspot.RecommendSpotInfo;

/**
 * Installed through PickupSpotLayer2.setSpotClickListener. It receives the clicked spot.
 */
public interface SpotClickListener {
    void onSpotClick(RecommendSpotInfo spot);
}
