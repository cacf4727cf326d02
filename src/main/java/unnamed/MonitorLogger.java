package unnamed;

/**
 * Where the monitor writes its log lines (LogAdapter sends them to Logger).
 */
public interface MonitorLogger {

    void onDebug(String msg);

    void onError(String msg, Throwable e);

    void onWarn(String msg);
}
