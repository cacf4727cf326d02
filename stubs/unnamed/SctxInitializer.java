package unnamed;

import android.content.Context;

/**
 * Stand-in for the start of AMap's passenger-route SDK, under the name the app's copy of the SDK
 * calls (not served; its licence check refuses): there is nothing to start.
 */
public class SctxInitializer {
    public static void init(Context context) {
    }
}
