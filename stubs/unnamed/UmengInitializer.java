package unnamed;

import android.content.Context;

/**
 * Stand-in for the analytics SDK's start (Umeng's pre-initialisation), which is not rebuilt: the
 * application calls preInit at start, before the user has agreed to the privacy policy, and the
 * SDK may collect nothing until then. The analytics stand-ins need no preparation, so nothing is
 * done here.
 */
public final class UmengInitializer {

    private UmengInitializer() {
    }

    public static void preInit(Context context) {
    }
}
