package unnamed;

import android.content.Context;
import android.location.LocationManager;

import com.lorvalix.sdk.Sdk;

/**
 * Whether the device's GPS is on. gpsEnabled is the app-wide flag the pick screens keep of the
 * last answer, so a change is seen on every screen.
 */
public class LocationUtil {
    public static boolean gpsEnabled = true;

    public static boolean isGpsEnabled() {
        LocationManager manager = (LocationManager) Sdk.getApplication().getSystemService(Context.LOCATION_SERVICE);
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
