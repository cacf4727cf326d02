package unnamed;

import android.util.Log;

/**
 * The monitor's log: debug lines only while debugging is on, warnings and errors always, each
 * also handed to the logger the app set (AnalyticsFacade.setLogWriter).
 */
public class MonitorLog {

    private static final String TAG = "Monitor";

    private static boolean debugEnabled = false;

    private static MonitorLogger logger;

    public static void setDebug(boolean enabled) {
        debugEnabled = enabled;
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static void setLogger(MonitorLogger monitorLogger) {
        logger = monitorLogger;
    }

    public static void debug(String msg) {
        if (!debugEnabled) {
            return;
        }
        Log.d(TAG, msg);
        if (logger != null) {
            logger.onDebug(msg);
        }
    }

    /** {@link #debug} under its short name. */
    public static void d(String msg) {
        debug(msg);
    }

    public static void warn(String msg) {
        Log.w(TAG, msg);
        if (logger != null) {
            logger.onWarn(msg);
        }
    }

    public static void error(String msg, Throwable e) {
        Log.e(TAG, msg, e);
        if (logger != null) {
            logger.onError(msg, e);
        }
    }
}
