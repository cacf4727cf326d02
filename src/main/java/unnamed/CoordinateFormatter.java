package unnamed;

import com.amap.api.maps.model.LatLng;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class CoordinateFormatter {
    /**
     * Longitude first, with six decimals: (39.96575, 116.388209) gives "116.388209,39.965750".
     * DecimalFormat always uses a dot as the decimal separator, whatever the default locale.
     */
    public static String formatLatLng(LatLng latLng) {
        DecimalFormat df = new DecimalFormat("#.000000", DecimalFormatSymbols.getInstance(Locale.US));
        return df.format(latLng.longitude) + "," + df.format(latLng.latitude);
    }
}
