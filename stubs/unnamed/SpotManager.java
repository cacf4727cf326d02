package unnamed;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.pickupspot.RecommendSpotOptions;
import com.amap.pickupspot.core.entity.b;
import com.amap.pickupspot.core.entity.c;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the area layer of AMap's pick-up spot SDK, under the name the app's copy of the
 * SDK uses (not served; RecommendSpotManager makes it only when the SDK's licence check passes,
 * which its stand-in never does): it keeps the areas it is given and draws none, so no area is
 * picked.
 */
public class SpotManager {

    /** Told when an area is picked, or when there is none. */
    public interface SpotListener {
        void onSpotPicked(c areaSpot);

        void onSpotsEmpty();
    }

    private final List<b> areas = new ArrayList<>();
    private SpotListener listener;

    public SpotManager(Context context, AMap map, RecommendSpotOptions options) {
    }

    public void setListener(SpotListener listener) {
        this.listener = listener;
    }

    public void setAreaSpots(List<b> areaSpots) {
        areas.clear();
        if (areaSpots != null) {
            areas.addAll(areaSpots);
        }
    }

    public void clear() {
        areas.clear();
        if (listener != null) {
            listener.onSpotsEmpty();
        }
    }

    public boolean isActive() {
        return !areas.isEmpty();
    }

    public void updateCenter(LatLng center) {
    }

    public boolean hasSpotAt(LatLng point) {
        return false;
    }

    /** The zoom that shows the picked area; negative when there is none. */
    public float getTargetZoom() {
        return -1.0f;
    }

    public void release() {
        areas.clear();
        listener = null;
    }
}
