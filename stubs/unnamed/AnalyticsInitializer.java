package unnamed;

import android.content.Context;

/**
 * Stand-in for the analytics SDKs' start (not rebuilt), which the app calls once the user is
 * logged in and has agreed to the privacy policy: the analytics stand-ins need no start, so
 * nothing is done here.
 */
public final class AnalyticsInitializer {

    private AnalyticsInitializer() {
    }

    public static void init(Context context) {
    }
}
