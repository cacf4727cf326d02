package unnamed;

import android.content.Context;

/**
 * Catches what the app's threads throw and don't catch: records it with the monitor
 * (MonitorManager.logException, code "APP_crash"), then hands it on to the handler that was
 * installed before, which ends the process as usual.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final CrashHandler INSTANCE = new CrashHandler();

    private Thread.UncaughtExceptionHandler previous;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    /**
     * Installs this handler for every thread. Installing it again keeps the first one it wraps.
     */
    public void init(Context context) {
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        MonitorManager.getInstance().logException("APP_crash", throwable);
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
