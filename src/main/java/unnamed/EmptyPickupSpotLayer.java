/*
 * A PickupSpotView that ignores all calls: spot lists, limits, listeners, camera events and marker
 * clicks are dropped, and clear and free have nothing to release. It keeps no state, so listeners
 * passed to it are never called.
 */
package unnamed;

import com.amap.pickupspot.RecommendSpotInfo;

import java.util.List;

/**
 * 一个空置的 PickupSpotView 实现
 */
public class EmptyPickupSpotLayer implements PickupSpotView {
    @Override
    public void setSpotVisible(boolean visible) {

    }

    /**
     * The list is neither stored nor read, so null is accepted.
     */
    @Override
    public void updateSpots(List<RecommendSpotInfo> list) {

    }

    @Override
    public void setSpotLimit(int zoomLevel) {

    }

    @Override
    public void setSpotSelectListener(GeoResultCallback callback) {
    }

    @Override
    public void onMarkerClick(MarkerOverlay marker) {

    }

    @Override
    public void setSpotClickListener(SpotClickListener listener) {

    }

    @Override
    public void setSpotQueryListener(SpotQueryListener listener) {

    }

    @Override
    public void onCameraChanged(MapStatusProvider spot) {

    }

    @Override
    public void onCameraChangeFinished(MapStatusProvider spot) {

    }

    @Override
    public void clear() {

    }

    @Override
    public void free() {

    }
}
