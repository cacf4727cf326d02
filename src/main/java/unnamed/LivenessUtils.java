package unnamed;

import android.content.Context;

import com.lorvalix.businesscomponent.liveness.util.FaceReqHelper;

import java.io.File;
import java.util.Locale;
import java.util.UUID;

/**
 * Helpers of the face liveness screen: a session id per check, where the detector's licence file
 * lives, and the key this install activates the licence with.
 */
public final class LivenessUtils {

    private LivenessUtils() {
    }

    /** A session id: the start time and a random part, e.g. "1700000000000-3f2a...". */
    public static String generateSessionId(long startTime) {
        return String.format(Locale.US, "%d-%s", startTime, UUID.randomUUID().toString().replace("-", ""));
    }

    /** The detector's licence file in the app's private files. */
    public static String getLicensePath(Context context) {
        return new File(context.getFilesDir(), "liveness_license").getAbsolutePath();
    }

    /** The key the licence is activated with: this install's id. */
    public static String getLicenseKey(Context context) {
        return FaceReqHelper.getOrCreateUuid(context);
    }
}
