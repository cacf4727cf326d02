package unnamed;

import com.orhanobut.logger.LogAdapter;
import com.orhanobut.logger.Logger;

/**
 * Hands every line logged through com.orhanobut.logger (UCarNewApp.initLogger) on to the debug
 * build's floating log panel as well (LogCollector), once verbose logging is turned on.
 */
public class LoggerHook {

    private static boolean hooked;

    public static synchronized void hookLogger() {
        if (hooked) {
            return;
        }
        hooked = true;
        Logger.addLogAdapter(new LogAdapter() {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return true;
            }

            @Override
            public void log(int priority, String tag, String message) {
                LogCollector.getInstance().add(tag == null ? message : tag + ": " + message);
            }
        });
    }
}
