package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sdk's device service: runs work on the main thread (post, postDelayed) or on a background
 * thread (execute).
 */
public class DeviceService {

    private final ExecutorService executor = Executors.newCachedThreadPool();

    public void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
