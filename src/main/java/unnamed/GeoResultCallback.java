package unnamed;

import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.pickupspot.RecommendSpotInfo;

/**
 * Told what the pickup-spot layer found around the map centre: the reverse-geocoded address and
 * the recommended pickup spots.
 */
public interface GeoResultCallback {
    void onRegeocodeResult(RegeocodeAddress address);

    void onRecommendSpots(RecommendSpotInfo spotInfo);
}
