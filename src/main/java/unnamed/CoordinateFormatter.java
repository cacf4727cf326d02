package unnamed;

import com.amap.api.maps.model.LatLng;

import java.text.DecimalFormat;

public class CoordinateFormatter {
    /**
     * Longitude first, with six decimals: (39.96575, 116.388209) gives "116.388209,39.965750".
     * DecimalFormat uses the default locale's separator.
     */
    public static String formatLatLng(LatLng latLng) {
        DecimalFormat df = new DecimalFormat("#.000000");
        return df.format(latLng.longitude) + "," + df.format(latLng.latitude);
    }
}
