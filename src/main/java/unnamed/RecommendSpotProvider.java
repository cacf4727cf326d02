/*
 * Spot source that must also return a full result per location.
 */
package unnamed;

import com.amap.api.maps.model.LatLng;

public abstract class RecommendSpotProvider implements RecommendSpotSource {

    public abstract RecommendSpotResult fetchResult(LatLng latLng);

}
