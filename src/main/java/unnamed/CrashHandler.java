package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;

/**
 * Catches what the app's threads throw and don't catch: records it with the monitor
 * (MonitorManager.logException, code "APP_crash") and keeps its stack trace in a crash log
 * (CrashLog, which the debug screens list), then hands it on to the handler that was installed
 * before, which ends the process as usual.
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
        CrashLog.dir = new File(context.getFilesDir(), "crash");
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        MonitorManager.getInstance().logException("APP_crash", throwable);
        try {
            StringWriter trace = new StringWriter();
            throwable.printStackTrace(new PrintWriter(trace));
            File file = new File(CrashLog.crashDir(), System.currentTimeMillis() + CrashLog.SUFFIX);
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(trace.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            // the crash is handed on all the same
        }
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
