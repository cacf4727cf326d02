package unnamed;

import android.content.Context;

/**
 * Stand-in for the one-tap sign-in SDK (ShanYan, kept here under its shrunk name yl), a sign-in
 * service that is not rebuilt (README): it is never available, so its start answers failure and
 * the app's own SMS-code log-in is used. Only success is code 1022, which this never gives.
 */
public final class yl {

    /** The code the SDK answers when it can't be used on this device. */
    static final int NOT_AVAILABLE = 1023;

    private static final yl INSTANCE = new yl();

    private yl() {
    }

    /** The SDK (its getInstance). */
    public static yl mj() {
        return INSTANCE;
    }

    /** Starts the SDK with the app's id: answers not available. */
    public void a(Context context, String appId, zo callback) {
        callback.f(NOT_AVAILABLE, "one-tap sign-in is not available");
    }

    /** Asks for the phone's sign-in information: answers not available. */
    public void a(zn callback) {
        callback.e(NOT_AVAILABLE, "one-tap sign-in is not available");
    }
}
