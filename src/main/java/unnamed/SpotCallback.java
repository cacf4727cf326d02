/*
 * Receives a reverse-geocoded address and recommended pickup spot information from another map
 * SDK's services.
 */
package unnamed;

import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.pickupspot.RecommendSpotInfo;

public interface SpotCallback {
	
	public void onRegeocodeResult(RegeocodeAddress result);
	
	public void onRecommendSpots(RecommendSpotInfo info);
}
