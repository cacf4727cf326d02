package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The background pool of the passenger route SDK: its log uploads, time sync and route, track
 * and way-point requests run here, off the main thread.
 */
public final class ThreadPoolHolder {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private ThreadPoolHolder() {
    }

    public static ExecutorService getExecutor() {
        return EXECUTOR;
    }
}
