package unnamed;

import com.amap.api.maps.model.LatLng;

public class LatLngUtils {



    /**
     * if pos is default center
     */
    public static boolean isDefaultCenter(LatLng latLng) {
        // Exact double match on longitude only; a null latLng throws.
        return latLng.longitude == 116.403945;
    }
}
