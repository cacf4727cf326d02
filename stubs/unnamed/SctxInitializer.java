package unnamed;

import android.content.Context;

/**
 * Stand-in for the start-up of AMap's passenger-route SDK core (not served; its server and
 * licence are not here), which the route controller's worker thread calls once it runs: the
 * SDK's logs are started by SctxLogger beside it, and there is nothing else to start.
 */
public final class SctxInitializer {

    private SctxInitializer() {
    }

    public static void init(Context context) {
    }
}
