package unnamed;

import com.amap.pickupspot.RecommendSpotInfo;

import java.util.List;

/**
 * 一个空置的 PickupSpotLayer2 实现
 */
public class EmptyPickupSpotLayer implements PickupSpotLayer2 {
    /**
     * All methods ignore their arguments. Nothing is drawn, stored or freed, and the callbacks and
     * listeners set here are never called.
     */
    @Override
    public void setVisible(boolean visible) {

    }

    @Override
    public void showSpots(List<RecommendSpotInfo> list) {

    }

    @Override
    public void setZoomLevel(int zoomLevel) {

    }

    @Override
    public void setCallback(GeoResultCallback callback) {
    }

    @Override
    public void setMarker(MarkerOverlay marker) {

    }

    @Override
    public void setSpotListener(SpotClickListener listener) {

    }

    @Override
    public void setSpotRenderer(SpotQueryListener listener) {

    }

    @Override
    public void addSpot(MapStatusProvider spot) {

    }

    @Override
    public void removeSpot(MapStatusProvider spot) {

    }

    @Override
    public void clearSpots() {

    }

    @Override
    public void free() {

    }
}
