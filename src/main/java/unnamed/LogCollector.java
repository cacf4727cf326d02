package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The log lines shown by the debug build's floating log panel (com.ixratia.logcat.LogVvLayout):
 * LoggerHook adds every line the app logs, and each listener is told on the main thread to show
 * the list again.
 */
public class LogCollector {

    private static final LogCollector INSTANCE = new LogCollector();

    private final List<LogEntry> logs = new ArrayList<>();
    private final List<RefreshListener> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static LogCollector getInstance() {
        return INSTANCE;
    }

    /**
     * The lines so far, oldest first; read and changed on the main thread only.
     */
    public List<LogEntry> getLogs() {
        return logs;
    }

    public void addListener(RefreshListener listener) {
        listeners.add(listener);
    }

    /**
     * Adds a line from any thread; it reaches the list and the listeners on the main thread.
     */
    public void add(final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                logs.add(new LogEntry(message));
                for (RefreshListener listener : listeners) {
                    listener.refresh();
                }
            }
        });
    }

    public interface RefreshListener {
        void refresh();
    }

    /**
     * One logged line.
     */
    public static class LogEntry {
        public final String message;

        public LogEntry(String message) {
            this.message = message;
        }
    }
}
