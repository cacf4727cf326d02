/*
 * Interface for a recommended-spot layer: visibility and a count limit; listeners for selection,
 * clicks and spot queries; marker and camera events passed in; updateSpots for new data; and clear
 * and free.
 */
package unnamed;

import com.amap.pickupspot.RecommendSpotInfo;

import java.util.List;

public interface PickupSpotView {
    void setSpotVisible(boolean visible);

    void setSpotLimit(int limit);

    void setSpotSelectListener(GeoResultCallback listener);

    void onMarkerClick(MarkerOverlay marker);

    void setSpotClickListener(SpotClickListener listener);

    void setSpotQueryListener(SpotQueryListener listener);

    void onCameraChanged(MapStatusProvider mapStatus);

    void onCameraChangeFinished(MapStatusProvider mapStatus);

    void clear();

    void free();

    void updateSpots(List<RecommendSpotInfo> data);
}
