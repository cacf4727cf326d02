package unnamed;

import com.orhanobut.logger.Logger;

/**
 * The app's debug log, written through Logger (as {@link LogUtil} is).
 */
public class DebugLog {

    private DebugLog() {
    }

    public static void debug(String message) {
        Logger.d(message);
    }

    public static void debug(String message, Throwable throwable) {
        Logger.e(throwable, message);
    }

    public static void d(String message) {
        debug(message);
    }

    public static void info(String message) {
        Logger.i(message);
    }

    public static void verbose(String message) {
        Logger.v(message);
    }

    public static void warn(String message) {
        Logger.w(message);
    }

    public static void w(String message) {
        warn(message);
    }

    public static void error(String message) {
        Logger.e(message);
    }

    public static void error(String message, Throwable throwable) {
        Logger.e(throwable, message);
    }

    public static void e(String message) {
        error(message);
    }

    public static void e(String message, Throwable throwable) {
        error(message, throwable);
    }
}
