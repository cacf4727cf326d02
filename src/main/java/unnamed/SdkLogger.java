/*
 * Writes debug lines under one log tag; callers check enabled before calling log.
 */
package unnamed;

import android.util.Log;

public final class SdkLogger {
    public static boolean enabled = false;

    public static void log(String message) {
        Log.d("AMap_PickupSpot", message);
    }
}
